/*
 * Holds one shared k82, created once from t3.z through createHolder.
 */
package unnamed;

public abstract class TextStyleDefaults {

    public static final k82 defaultStyle = ComposeMediaUtil.createHolder(t3.z);

}
