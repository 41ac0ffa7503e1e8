/*
 * Declares a single callback that receives one EventData object per call.
 */
package unnamed;

public interface EventListener {
    void onEvent(EventData event);
}
