/*
 * Suspend-function continuation for LocalSyncScanner.refreshLocations, keeping cache, pending,
 * label and the latest result across suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ContinuationMap extends ContinuationImpl {
    public final LocalSyncScanner owner;
    public LinkedHashMap cache;
    public int label;
    public ArrayList pending;
    public Object input;

    public ContinuationMap(LocalSyncScanner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Setting the top bit of label marks a resumption; refreshLocations is re-entered with
        // this object and null for its first argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshLocations(null, this);
    }
}
