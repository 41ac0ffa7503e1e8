/*
 * decayExponent is the x for which 0.9 to the power x equals 0.78, about 2.36.
 */
package unnamed;

public abstract class MathConstants {
    public static final float decayExponent = (float) (Math.log(0.78) / Math.log(0.9));
}
