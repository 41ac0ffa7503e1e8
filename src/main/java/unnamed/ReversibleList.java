/*
 * Sequential list view over a backing list. size, isEmpty and removeRange go straight to delegate.
 * Iteration wraps the delegate's list iterator in a TransformingIterator tied to this view.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public final class ReversibleList extends AbstractSequentialList implements Serializable {
    public final List delegate;
    public final Transform owner;

    public ReversibleList(Transform forwardList, List backingList) {
        Objects.requireNonNull(backingList);
        this.delegate = backingList;
        this.owner = forwardList;
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final ListIterator listIterator(int i) {
        // The starting index is passed to the delegate's iterator unchanged, so positions in this
        // view match positions in delegate.
        return new TransformingIterator(this, this.delegate.listIterator(i), (byte) 1);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        // Clearing the backing subList removes the whole range from delegate in one call.
        this.delegate.subList(fromIndex, toIndex).clear();
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
