/*
 * A callback that receives a SessionInfo together with an int index.
 */
package unnamed;

public interface ItemCallback {
    void onItem(SessionInfo sessionInfo, int index);
}
