/*
 * Float animation that holds for delayMs, then moves from the initial to the target value over
 * durationMs, shaped by the easing curve. Velocity is a one-millisecond finite difference of
 * getValue.
 */
package unnamed;

public final class TimedEasing implements FloatAnimation {
  public int delayMs;
  public EasingCurve easing;
  public int durationMs;

  @Override
  public final float getVelocity(long timeNanos, float initialValue, float targetValue, float initialVelocity) {
    long playTimeMs = MediaUtil.coerceInLong(timeNanos / 1000000L - (long)this.delayMs, 0L, (long)this.durationMs);
    if (playTimeMs < 0L) {
      return 0.0F;
    } else if (playTimeMs == 0L) {
      return initialVelocity;
    } else {
      float v0 = this.getValue((playTimeMs - 1L) * 1000000L, initialValue, targetValue, initialVelocity);
      float v1 = this.getValue(playTimeMs * 1000000L, initialValue, targetValue, initialVelocity);
      // The change over one millisecond times 1000 gives units per second: values 10.0 and 10.5
      // give 500.
      return (v1 - v0) * (float)1000;
    }
  }

  @Override
  public final long getDurationNs(float initialValue, float targetValue, float initialVelocity) {
    // Delay 100 and duration 300 give 400,000,000 ns.
    return (this.delayMs + this.durationMs) * 1000000L;
  }

  @Override
  public final float getValue(long timeNanos, float initialValue, float targetValue, float initialVelocity) {
    long playTimeMs = timeNanos / 1000000L - (long)this.delayMs;
    int duration = this.durationMs;
    long clampedMs = MediaUtil.coerceInLong(playTimeMs, 0L, (long)duration);
    // A zero duration jumps straight to fraction 1. With delay 100 and duration 300, a time of 250
    // ms gives 150 ms and a fraction of 0.5 before easing.
    float rawFraction = duration == 0 ? 1.0F : (float)clampedMs / (float)duration;
    float fraction = easing.transform(MediaUtil.coerceInFloat(rawFraction, 0.0F, 1.0F));
    ValueConverter converter = ValueConverters.floatConverter;
    // Linear mix: fraction 0 gives initialValue and 1 gives targetValue.
    return targetValue * fraction + (1.0F - fraction) * initialValue;
  }
}
