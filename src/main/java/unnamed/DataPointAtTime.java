/*
 * Mutable pair of a long time and a float value, with equality, hashing and text all based on the
 * two values.
 */
package unnamed;

public final class DataPointAtTime {
    public long time;
    public float value;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime that = (DataPointAtTime) other;
        if (this.time != that.time) {
            return false;
        }
        // Float.compare makes NaN equal NaN and tells 0.0f apart from -0.0f, which matches
        // Float.hashCode.
        return !(Float.compare(this.value, that.value) != 0);
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.time) * 31;
        return Float.hashCode(this.value) + result;
    }

    @Override
    public final String toString() {
        return Formats.appendLast(new StringBuilder("DataPointAtTime(time=").append(this.time).append(", dataPoint="), this.value, ')');
    }
}
