/*
 * Counts added elements in a CountMap, copying the map first when copyOnWrite is set so that a map
 * shared elsewhere is not modified.
 */
package unnamed;

import java.util.Objects;

public final class MutableListBuilder extends CollectionBuilder {
    public CountMap contents;
    public boolean copyOnWrite;

    @Override
    public final CollectionBuilder add(Object element) {
        addOccurrences(1, element);
        return this;
    }

    public final void addOccurrences(int index, Object element) {
        Objects.requireNonNull(this.contents);
        // A zero count returns before any copy or element check, so the map stays shared and a
        // null element passes.
        if (index == 0) {
            return;
        }
        if (this.copyOnWrite) {
            CountMap source = this.contents;
            CountMap copy = new CountMap();
            copy.ensureCapacity(source.size);
            int position = source.size == 0 ? -1 : 0;
            while (position != -1) {
                BinarySearch.checkIndex(position, source.size);
                BinarySearch.checkIndex(position, source.size);
                // put takes the count first and the key second; here it copies each entry of
                // source in index order.
                copy.put(source.counts[position], source.keys[position]);
                position = (position == source.size + -1) ? -1 : position + 1;
            }
            this.contents = copy;
        }
        this.copyOnWrite = false;
        // Throws NullPointerException for a null element before the map is touched.
        element.getClass();
        CountMap map = this.contents;
        // Adds to the existing count, so an element already counted 2 times becomes 2 + 1 = 3
        // after add.
        map.put(map.get(element) + index, element);
    }


}
