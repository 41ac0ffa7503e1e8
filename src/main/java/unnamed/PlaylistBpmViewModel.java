/*
 * Holds two StateCell instances, each created in the constructor and final afterwards.
 */
package unnamed;

public final class PlaylistBpmViewModel extends BaseSpanStyle {
    public final StateCell primaryState;
    public final StateCell secondaryState;

    public PlaylistBpmViewModel() {
        this.primaryState = new StateCell();
        this.secondaryState = new StateCell();
    }
}
