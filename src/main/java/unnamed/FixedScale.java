/*
 * A w00 whose c ignores both sizes and returns l11.n(1.0F, 1.0F). Any two instances are equal and
 * share one hash.
 */
package unnamed;

public final class FixedScale implements w00 {
    @Override
    public final long c(long size, long destinationSize) {
        return l11.n(1.0F, 1.0F);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof FixedScale && Float.compare(1.0F, 1.0F) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(1.0F);
    }

    @Override
    public final String toString() {
        return "FixedScale(value=1.0)";
    }
}
