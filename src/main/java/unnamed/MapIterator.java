/*
 * Walks the slot indices of an ArrayBackedMap from 0 up to the map's length and yields keys, entry
 * objects or values depending on mode. The iterator is fail-fast: next and remove compare the
 * map's modCount with a snapshot taken at construction. remove deletes the key from the last slot
 * returned through the map's own remove and keeps the snapshot in step.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Iterator;

public final class MapIterator implements Iterator {
    /**
     * A snapshot of the map's modCount. Any difference found by next or remove is reported as
     * concurrent modification.
     */
    public int expectedModCount;
    /**
     * The index the next call will read; -1 means iteration is finished.
     */
    public int nextIndex;
    public final ArrayBackedMap map;
    public final ArrayBackedMap owner;
    /**
     * The index last returned by next; -1 before the first next and after each remove, which
     * refuses to run while it is negative.
     */
    public int lastIndex = -1;
    // 0 iterates keys, 1 entries, anything else values
    public final int mode;

    public MapIterator(ArrayBackedMap backingMap, int mode) {
        this.mode = mode;
        this.owner = backingMap;
        this.map = backingMap;
        this.expectedModCount = backingMap.modCount;
        // An empty map starts out finished, so hasNext is false at once.
        this.nextIndex = backingMap.isEmpty() ? -1 : 0;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override // java.util.Iterator
    public final Object next() {
        int i;
        Object element;
        if (this.map.modCount != this.expectedModCount) {
            Check.concurrentModification();
            return null;
        }
        if (hasNext()) {
            int i2 = this.nextIndex;
            this.lastIndex = i2;
            ArrayBackedMap source = this.owner;
            switch (this.mode) {
                case 0:
                    element = source.keysArray()[i2];
                    break;
                case 1: {
                    // The entry records its owner, its key and its slot index rather than a copy
                    // of the value. The store-store fence keeps these field writes ordered before
                    // the entry is handed out.
                    IteratorEntry entry = new IteratorEntry();
                    entry.owner = source;
                    Object empty = ArrayBackedMap.EMPTY;
                    entry.key = source.keysArray()[i2];
                    entry.index = i2;
                    VarHandle.storeStoreFence();
                    element = entry;
                    break;
                }
                default:
                    element = source.valuesArray()[i2];
                    break;
            }
            int i3 = this.nextIndex + 1;
            // Reaching the map's length ends iteration by setting nextIndex to -1.
            if (i3 >= this.map.length) {
                i = -1;
            } else {
                i = i3;
            }
            this.nextIndex = i;
            return element;
        }
        ThrowingDispatcher.throwNoSuchElement();
        return null;
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (this.map.modCount != this.expectedModCount) {
            Check.concurrentModification();
            return;
        }
        BinarySearch.checkState("no calls to next() since the last call to remove()", this.lastIndex >= 0);
        // The expected count is raised by 32 before the removal; if map.remove changes modCount by
        // any other amount, the next call reports concurrent modification.
        this.expectedModCount += 32;
        int index = this.lastIndex;
        Object empty = ArrayBackedMap.EMPTY;
        ArrayBackedMap backingMap = this.map;
        backingMap.remove(backingMap.keysArray()[index]);
        // When iteration had already finished, this leaves nextIndex at -2, which hasNext still
        // treats as finished.
        this.nextIndex--;
        this.lastIndex = -1;
    }
}
