/*
 * Continuation state for a suspending TrackDao.replaceSourceRecord call, holding its locals and
 * resume label.
 */
package unnamed;

public final class PlaylistSyncContinuation extends ContinuationBase {
    public final TrackDao owner;

    public TrackDao syncer;
    public ScreenHost sourceId;
    public String playlistId;
    public Object result;
    public int label;

    public PlaylistSyncContinuation(TrackDao syncer, ContinuationBase completion) {
        super(completion);
        this.owner = syncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set, leaving its other bits as they were, before the call is
        // re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return TrackDao.replaceSourceRecord(owner, null, null, this);
    }

}
