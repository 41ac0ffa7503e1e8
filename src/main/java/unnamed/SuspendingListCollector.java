/*
 * A continuation for FlowReducer.reduce that keeps an iterator, a source, an item list and an
 * input across suspension. Resuming stores the value, flags bits, and calls reduce again with this
 * object.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class SuspendingListCollector extends BaseContinuation {
    public int bits;
    public Object input;
    public Iterator iterator;
    public FlowReducer sourceSeq;
    public List items;
    public final FlowReducer owner;

    public SuspendingListCollector(FlowReducer flowReducer, BaseContinuation completion) {
        super(completion);
        this.owner = flowReducer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The OR sets only the highest bit, so 0 becomes Integer.MIN_VALUE and any flags already
        // in bits are kept.
        this.bits |= Integer.MIN_VALUE;
        return FlowReducer.reduce(owner, null, this);
    }
}
