// Stand-in for Kotlin's JvmClassMappingKt (Class.kotlin) under the name the compiled callers give it.
package unnamed;

public final class ClassNames {
    private ClassNames() {
    }

    public static kotlin.reflect.KClass of(Class type) {
        return kotlin.jvm.JvmClassMappingKt.getKotlinClass(type);
    }
}
