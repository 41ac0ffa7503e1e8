// Stand-in for Kotlin's Unit under the name the compiled callers give it.
package unnamed;

public final class s44 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private s44() {
    }
}
