/*
 * Holds a fixed value together with the owner it came from. At construction it copies the owner's
 * timeline state, which getTimeline then reports.
 */
package unnamed;

public final class BoundValue implements ValueSource {
  public final Object value;
  public TimelineState timeline;

  public final TimelineOwner source;

  @Override
  public final Object getValue() {
    return this.value;
  }

  @Override
  public final TimelineState getTimeline() {
    return this.timeline;
  }

  public BoundValue(Object value, TimelineOwner source) {
    this.value = value;
    this.source = source;
    this.timeline = source.timeline;
  }
}
