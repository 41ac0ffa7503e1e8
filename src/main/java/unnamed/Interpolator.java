/*
 * Maps a position to a float, with a resolve call and status checks. isReady and isActive default
 * to true.
 */
package unnamed;

public interface Interpolator {
  Object resolve(
    InterpolationScope context,
    Emitter scoped,
    ContinuationBase cont);

  float interpolate(float position);

  default boolean isReady() {
    return true;
  }

  default boolean isActive() {
    return true;
  }

  boolean isFinished();

}
