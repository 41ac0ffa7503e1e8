/*
 * Holds a label with start and end times in milliseconds. It equals only another object of exactly
 * this class with the same times and label, with the labels compared null-safely, and it is hashed
 * from the same three values.
 */
package unnamed;

import java.util.Objects;

public final class TimedLabel {

    public static final String FIELD_START_MS;
    public static final String FIELD_END_MS;
    public static final String FIELD_LABEL;
    public String label;
    public long startMs;
    public long endMs;

    static {
        String info = PlaybackUtil.info;
        // The keys are the base-36 strings of 0, 1 and 2, that is "0", "1" and "2".
        FIELD_START_MS = Integer.toString(0, 36);
        FIELD_END_MS = Integer.toString(1, 36);
        FIELD_LABEL = Integer.toString(2, 36);
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && TimedLabel.class == obj.getClass()) {
            TimedLabel timedLabel = (TimedLabel) obj;
            return this.startMs == timedLabel.startMs && this.endMs == timedLabel.endMs && Objects.equals(this.label, timedLabel.label);
        }
        return false;
    }

    @Override 
    public final int hashCode() {
        return Objects.hash(Long.valueOf(this.startMs), Long.valueOf(this.endMs), this.label);
    }
}
