/*
 * Growable array-backed list of objects: content holds the elements in its first size slots.
 * Insertions grow content through ensureCapacity when needed, then shift the tail right with
 * System.arraycopy before writing. Removals shift the tail left and null the vacated slots so they
 * hold no stale references. asList lazily creates one BackedListView over this instance and caches
 * it in view.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public final class ObjectArrayList implements RandomAccess {

    /**
     * Slots from size up to content.length are spare capacity; the constructor takes the given
     * array reference and starts with size 0.
     */
    public Object[] content;
    public int size;
    public BackedListView view;

    public ObjectArrayList(Object[] objArr) {
        this.content = objArr;
    }

    /**
     * i must lie in 0..size, and the elements from i onward move one slot right; inserting at size
     * skips the copy and acts as an append.
     */
    public final void insert(int i, Object obj) {
        int i2 = this.size + 1;
        if (this.content.length < i2) {
            ensureCapacity(i2);
        }
        Object[] objArr = this.content;
        int i3 = this.size;
        if (i != i3) {
            System.arraycopy(objArr, i, objArr, i + 1, i3 - i);
        }
        objArr[i] = obj;
        this.size++;
    }

    public final void append(Object obj) {
        int i = this.size + 1;
        if (this.content.length < i) {
            ensureCapacity(i);
        }
        Object[] objArr = this.content;
        int i2 = this.size;
        objArr[i2] = obj;
        this.size = i2 + 1;
    }

    /**
     * Inserts another list's elements as one block; for example, with size 3, inserting 2 elements
     * at index 1 moves elements 1..2 to 3..4 and then copies the new ones into 1..2.
     */
    public final void insertArray(int i, ObjectArrayList objectArrayList) {
        int i2 = objectArrayList.size;
        if (i2 == 0) {
            return;
        }
        int i3 = this.size + i2;
        if (this.content.length < i3) {
            ensureCapacity(i3);
        }
        Object[] objArr = this.content;
        int i4 = this.size;
        if (i != i4) {
            System.arraycopy(objArr, i, objArr, i + i2, i4 - i);
        }
        // Copies only objectArrayList.size elements, never its spare capacity.
        System.arraycopy(objectArrayList.content, 0, objArr, i, i2);
        this.size += i2;
    }

    public final void insertList(int i, List list) {
        if (list.isEmpty()) {
            return;
        }
        int size = list.size();
        int i2 = this.size + size;
        if (this.content.length < i2) {
            ensureCapacity(i2);
        }
        Object[] objArr = this.content;
        int i3 = this.size;
        if (i != i3) {
            System.arraycopy(objArr, i, objArr, i + size, i3 - i);
        }
        int size2 = list.size();
        for (int i4 = 0; i4 < size2; i4++) {
            objArr[i + i4] = list.get(i4);
        }
        this.size += size;
    }

    /**
     * Returns false and changes nothing for an empty collection. The tail is shifted by
     * collection.size() before iterating, so the iterator must yield exactly that many elements.
     */
    public final boolean insertCollection(int i, Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = collection.size();
        int i2 = this.size + size;
        if (this.content.length < i2) {
            ensureCapacity(i2);
        }
        Object[] objArr = this.content;
        int i3 = this.size;
        if (i != i3) {
            System.arraycopy(objArr, i, objArr, i + size, i3 - i);
        }
        int i4 = 0;
        for (Object obj : collection) {
            int i5 = i4 + 1;
            // Guards the running index against int overflow before it is used as an offset.
            if (i4 < 0) {
                FlowUtils.throwIndexOverflow();
                throw null;
            }
            objArr[i4 + i] = obj;
            i4 = i5;
        }
        this.size += size;
        return true;
    }

    public final List asList() {
        BackedListView listView = this.view;
        if (listView == null) {
            listView = new BackedListView((byte) 1);
            listView.backing = this;
            // The fence orders the store to backing before the store to view, so the view is
            // published only after its backing field is written.
            VarHandle.storeStoreFence();
            this.view = listView;
        }
        return listView;
    }

    public final void clear() {
        Object[] objArr = this.content;
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = null;
        }
        this.size = 0;
    }

    /**
     * Scans from the front and stops at the first match; an empty list returns false without
     * reading content.
     */
    public final boolean contains(Object obj) {
        Object[] objArr;
        int i = this.size - 1;
        if (i >= 0) {
            int i2 = 0;
            while (true) {
                objArr = this.content;
                if (Equality.areEqual(objArr[i2], obj)) {
                    break;
                }
                if (i2 == i) {
                    return false;
                }
                i2++;
            }
            return true;
        }
        return false;
    }

    public final int indexOf(Object obj) {
        Object[] objArr = this.content;
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (Equality.areEqual(obj, objArr[i2])) {
                return i2;
            }
        }
        // -1 means no element compared equal.
        return -1;
    }

    /**
     * Removes only the first matching element and reports whether one was found.
     */
    public final boolean remove(Object obj) {
        int iIndexOf = indexOf(obj);
        if (iIndexOf < 0) {
            return false;
        }
        removeAt(iIndexOf);
        return true;
    }

    /**
     * i must be below size. Later elements shift left by one and the freed last slot is nulled;
     * for example, removing index 1 of [a, b, c] leaves [a, c] with slot 2 cleared.
     */
    public final Object removeAt(int i) {
        Object[] objArr = this.content;
        Object obj = objArr[i];
        int i2 = this.size;
        if (i != i2 - 1) {
            int i3 = i + 1;
            System.arraycopy(objArr, i3, objArr, i, i2 - i3);
        }
        Object[] objArr2 = this.content;
        int i4 = this.size - 1;
        this.size = i4;
        objArr2[i4] = null;
        return obj;
    }

    /**
     * Removes the half-open range [i, i2), and an empty or reversed range does nothing. For
     * example, with size 5 and range [1, 3), elements 3..4 move to 1..2, slots 3..4 are nulled and
     * size becomes 3.
     */
    public final void removeRange(int i, int i2) {
        if (i2 > i) {
            int i3 = this.size;
            if (i2 < i3) {
                Object[] objArr = this.content;
                System.arraycopy(objArr, i2, objArr, i, i3 - i2);
            }
            int i4 = this.size;
            int i5 = i4 - (i2 - i);
            int i6 = i4 - 1;
            if (i5 <= i6) {
                int i7 = i5;
                while (true) {
                    this.content[i7] = null;
                    if (i7 == i6) {
                        break;
                    }
                    i7++;
                }
            }
            this.size = i5;
        }
    }

    public final void ensureCapacity(int i) {
        Object[] objArr = this.content;
        // Grows to at least i and to at least double the current length, so repeated appends cost
        // amortized constant time; a length of 4 needing 5 becomes 8, and an empty array grows to
        // exactly i.
        Object[] objArr2 = new Object[Math.max(i, objArr.length * 2)];
        System.arraycopy(objArr, 0, objArr2, 0, objArr.length);
        this.content = objArr2;
    }
}
