/*
 * A mutable record that pairs a measurable and a placeable with a deadline and a cancellation
 * flag.
 */
package unnamed;

public final class TimedRequest {
    public Measurable token;
    public Placeable options;
    public long deadline;
    public boolean cancelled;
}
