// Stand-in for Kotlin's StringsKt under the name the compiled callers give it.
package unnamed;

public final class Strings {
    private Strings() {
    }

    public static CharSequence trim(String text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
