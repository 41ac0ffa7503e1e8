// Stand-in for the string concatenations (string templates) and hashCode steps Kotlin's compiler
// emits, under the name the compiled callers give them; also the steps R8 outlined from Compose's
// inline layouts (n, q, m, r) that some callers reach under this name.
package unnamed;

public final class Formats {
    private Formats() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** (hash + value) * multiplier: a data class's hashCode step. */
    public static int combine(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /** (hash + value.hashCode()) * multiplier for a Float. */
    public static int hashFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** "$prefix$id". */
    public static String prefix(long id, String prefix) {
        return prefix + id;
    }

    /** "...$value$suffix" appended to a string template's builder. */
    public static String j(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** The key hash step of an inline layout (ComposeHelpers.applyKeyHash under this name). */
    public static void n(int hash, ly composer, int value, gb setter) {
        ComposeHelpers.applyKeyHash(hash, (Composer) composer, value, setter);
    }

    /** Opens an inline layout's content: its modifier's materializer, then the content group. */
    public static void q(ly composer, fx content, ly target, int changed, int key) {
        ub.q(composer, content, target, changed, key);
    }

    /** The same step with the SkippableUpdater made by the caller. */
    public static void m(int changed, fx content, Updates updates, ly composer, int key) {
        ub.m(changed, content, updates, composer, key);
    }

    /** Closes an inline layout: content group, node, layout group and policy group. */
    public static void r(ly composer, boolean first, boolean second, boolean third, boolean fourth) {
        ComposeHelpers.closeLayout((Composer) composer, first, second, third, fourth);
    }

    /** n, q and r under the names PlaylistBpmContent calls them. */
    public static void updateKeyHash(int hash, Composer composer, int value, NodeSetter setter) {
        ComposeHelpers.applyKeyHash(hash, composer, value, setter);
    }

    public static void materialize(Composer composer, FunctionState content, Composer target, Integer changed, int key) {
        ComposeHelpers.emitContent(composer, content, target, changed, key);
    }

    public static void endNodeGroups(Composer composer, boolean first, boolean second, boolean third, boolean fourth) {
        ComposeHelpers.closeLayout(composer, first, second, third, fourth);
    }

    /** hashFloat under the name RippleAlpha's hashCode calls it. */
    public static int hashStep(float value, int hash, int multiplier) {
        return hashFloat(value, hash, multiplier);
    }

    /** "...$value$suffix" appended to a string template's builder, for a Float. */
    public static String appendLast(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
