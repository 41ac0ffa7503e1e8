/*
 * Holds a constant DEFAULT_VALUE of 0, assigned once at class load.
 */
package unnamed;

public abstract class ThemeDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        ad3 ad3Var = ad3.CornerExtraLarge;
    }
}
