/*
 * A label built from a string alone, with fixed values for the base's other arguments.
 */
package unnamed;

public final class StringLabel extends LabelBase {
    public StringLabel(String string) {
        super(string, null, false, 1);
    }
}
