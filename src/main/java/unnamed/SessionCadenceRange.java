/*
 * A plain value record of one session's identifier, its start time and its minimum, average and
 * maximum cadence, with field-by-field equals, hashCode and toString.
 */
package unnamed;

public final class SessionCadenceRange {

    public long sessionId;
    public long startedAt;
    public int minCadence;
    public float avgCadence;
    public int maxCadence;

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionCadenceRange)) {
            return false;
        }

        final SessionCadenceRange other = (SessionCadenceRange) obj;
        if (sessionId != other.sessionId) {
            return false;
        }
        if (startedAt != other.startedAt) {
            return false;
        }
        if (minCadence != other.minCadence) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==;
        // hashCode uses Float.hashCode to stay consistent with that.
        if (Float.compare(avgCadence, other.avgCadence) != 0) {
            return false;
        }
        return maxCadence == other.maxCadence;
    }

    @Override
    public final int hashCode() {
        // Combines the five fields in declaration order with the factor 31, matching the fields
        // that equals checks.
        int result = (Long.hashCode(sessionId) * 31 + Long.hashCode(startedAt)) * 31;
        result = (result + Integer.hashCode(minCadence)) * 31;
        result = (result + Float.hashCode(avgCadence)) * 31;
        return Integer.hashCode(maxCadence) + result;
    }

    @Override
    public final String toString() {
        return "SessionCadenceRange(sessionId=" + sessionId + ", startedAt=" + startedAt
                + ", minCadence=" + minCadence + ", avgCadence=" + avgCadence
                + ", maxCadence=" + maxCadence + ")";
    }
}
