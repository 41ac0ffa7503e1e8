/*
 * Abstract set base that overrides bulk removal to choose the cheaper loop. removeAll first swaps
 * an sy0 argument for a view cached on it. It then either scans this set against a larger Set
 * argument or removes the argument's elements one at a time. retainAll adds only a null check
 * before the inherited behaviour.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class KeySetView extends AbstractSet {
    @Override
    public boolean removeAll(Collection collection) {
        // Throws NullPointerException for a null argument before any work is done.
        collection.getClass();
        if (collection instanceof sy0) {
            // An sy0 argument must also be a db2, or this cast throws. Its ry0 view is built once
            // from the source and 1, then cached in p for later calls.
            db2 source = (db2) (sy0) collection;
            ry0 view = source.p;
            if (view == null) {
                view = new ry0(source, 1);
                source.p = view;
            }
            collection = view;
        }

        boolean modified = false;
        // Against a larger Set, scanning this set needs fewer steps: 3 elements against a
        // 10-element Set means 3 contains checks instead of 10 remove calls.
        if (collection instanceof Set && collection.size() > this.size()) {
            Iterator iterator = this.iterator();
            while (iterator.hasNext()) {
                if (collection.contains(iterator.next())) {
                    iterator.remove();
                    modified = true;
                }
            }

            return modified;
        }

        for (Object element : collection) {
            modified |= this.remove(element);
        }

        return modified;
    }

    @Override
    public boolean retainAll(Collection collection) {
        collection.getClass();
        return super.retainAll(collection);
    }
}
