// Stand-in for Kotlin's JvmClassMappingKt (Class.kotlin) and Reflection's factory under the name the
// compiled callers give them.
package unnamed;

public final class ClassNames {
    private ClassNames() {
    }

    public static kotlin.reflect.KClass of(Class type) {
        return kotlin.jvm.JvmClassMappingKt.getKotlinClass(type);
    }

    /** Kotlin's Reflection factory, which renders a lambda's toString. */
    public static final kotlin.jvm.internal.ReflectionFactory instance = new kotlin.jvm.internal.ReflectionFactory();
}
