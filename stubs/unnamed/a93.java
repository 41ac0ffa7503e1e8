// Stand-in for Kotlin's Unit under the name the compiled callers give it.
package unnamed;

public final class a93 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private a93() {
    }
}
