/*
 * Suspension state for LocalSyncScanner.updateSelection: the sets and flag survive across
 * suspensions. invokeSuspend records the result, sets the sign bit of label and re-enters
 * updateSelection with null and false placeholders and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Set;

public final class SelectionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocalSyncScanner owner;
    public boolean isSelectAll;
    public Set selectedIds;
    public Set playlistIds;
    public Set addedIds;
    public Set removedIds;
    public Set sourceIds;

    public SelectionContinuation(LocalSyncScanner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.updateSelection(null, false, null, this);
    }
}
