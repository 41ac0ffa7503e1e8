/*
 * A read-only bidirectional list iterator over size elements, fetched by index through the
 * subclass's getElement, with position as the cursor between elements.
 */
package unnamed;

import java.util.ListIterator;

public abstract class IndexedIterator extends ReadOnlyIterator implements ListIterator {
    public final int size;
    /**
     * Cursor in the range 0 to size: next reads the element at position and then advances, while
     * previous steps back and then reads. For example, with size 3 at position 3 there is no next
     * element, and previous returns element 2 and leaves position at 2.
     */
    public int position;

    public abstract Object getElement(int i);

    public IndexedIterator(int size, int position) {
        BinarySearch.checkPosition(position, size);
        this.size = size;
        this.position = position;
    }


    /**
     * Changes are rejected: add and set always throw UnsupportedOperationException.
     */
    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }


    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.position;
            this.position = i + 1;
            return getElement(i);
        }
        ThrowingDispatcher.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.position - 1;
            this.position = i;
            return getElement(i);
        }
        ThrowingDispatcher.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
