/*
 * Callback that treats its argument as an index into items: each invoke converts obj to an int,
 * calls items.get with it and returns null.
 */
package unnamed;

import java.util.List;

public final class IndexedAction implements ChangeNotifier {
    public final byte kind;
    public List items;

    public IndexedAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object obj) {
        // Every kind, including the default branch, does the same. A non-Number argument throws
        // ClassCastException, and an index out of range throws the IndexOutOfBoundsException that
        // the List.get contract specifies.
        switch (this.kind) {
            case 0:
                final int i = ((Number)obj).intValue();
                this.items.get(i);
                return null;
            case 1:
                final int i2 = ((Number)obj).intValue();
                this.items.get(i2);
                return null;
            case 2:
                final int i3 = ((Number)obj).intValue();
                this.items.get(i3);
                return null;
            case 3:
                final int i4 = ((Number)obj).intValue();
                this.items.get(i4);
                return null;
            case 4:
                final int i5 = ((Number)obj).intValue();
                this.items.get(i5);
                return null;
            case 5:
                final int i6 = ((Number)obj).intValue();
                this.items.get(i6);
                return null;
            default:
                final int i7 = ((Number)obj).intValue();
                this.items.get(i7);
                return null;
        }
    }
}
