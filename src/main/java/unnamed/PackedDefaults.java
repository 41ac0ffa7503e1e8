/*
 * Holds a default packed value from BaseSpanStyle.create(0, 0, 15) and a default index of 0.
 */
package unnamed;

public abstract class PackedDefaults {

    public static final long defaultPacked = BaseSpanStyle.create(0, 0, 15);

    public static final int defaultIndex = 0;
}
