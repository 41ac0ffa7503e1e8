/*
 * Immutable font weight that is valid only from 1 to 1000, and is compared, hashed and tested for
 * equality purely by its integer weight. The static block builds the nine weights 100 through 900
 * in ascending order. It exposes 400, 500, 600 and 700 as Normal, Medium, SemiBold and Bold and
 * passes the array to ListUtils.M.
 */
package unnamed;

public final class FontWeight implements Comparable {
    public static final FontWeight Medium;
    public static final FontWeight SemiBold;
    public static final FontWeight Normal;
    public static final FontWeight Bold;
    public final int weight;

    static {
        FontWeight[] weights = new FontWeight[9];
        weights[0] = new FontWeight(100);
        weights[1] = new FontWeight(200);
        weights[2] = new FontWeight(300);
        FontWeight weight400 = new FontWeight(400);
        FontWeight weight500 = new FontWeight(500);
        SemiBold = new FontWeight(600);
        FontWeight weight700 = new FontWeight(700);
        FontWeight weight800 = new FontWeight(800);
        FontWeight weight900 = new FontWeight(900);
        Normal = weight400;
        Medium = weight500;
        Bold = weight700;
        weights[3] = Normal;
        weights[4] = Medium;
        weights[5] = SemiBold;
        weights[6] = Bold;
        weights[7] = weight800;
        weights[8] = weight900;
        ListUtils.M(weights);
    }

    public FontWeight(int weight) {
        this.weight = weight;
        // Rejects 0 and 1001 but accepts 1 and 1000; note that weight is already assigned before
        // the check fails.
        if (1 > weight || weight >= 1001) {
            Check.k(HashUtils.f(weight, "Font weight can be in range [1, 1000]. Current value: "));
            // If Check.k returns, throw null raises a NullPointerException, so construction never
            // completes for an out-of-range weight.
            throw null;
        }
    }

    @Override
    public int compareTo(Object other) {
        FontWeight otherWeight = (FontWeight) other;
        return Strings2.w(this.weight, otherWeight.weight);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FontWeight)) {
            return false;
        }
        int otherWeight = ((FontWeight) other).weight;
        return this.weight == otherWeight;
    }

    @Override
    public int hashCode() {
        // Returning the weight itself keeps hashCode consistent with equals, which compares only
        // the weight.
        return this.weight;
    }

    @Override
    public String toString() {
        return Formats.j(new StringBuilder("FontWeight(weight="), this.weight, ')');
    }
}
