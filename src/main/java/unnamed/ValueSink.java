/*
 * Declares a callback that receives an elapsed value as a long.
 */
package unnamed;

public interface ValueSink extends BaseCallback {
    void onElapsed(long elapsed);
}
