/*
 * Value key made of a label, index and revision whose equality compares the index only when both
 * sides carry a non-negative one.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

public final class ItemKey {

    public final String label;
    public final int index;
    public final int revision;

    public ItemKey(int index, int revision, String label) {
        this.label = label;
        this.index = index;
        this.revision = revision;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemKey)) {
            return false;
        }
        // Example: keys (-1, 2, "a") and (5, 2, "a") are equal, while (3, 2, "a") and (5, 2, "a")
        // are not; TextUtils.equals treats two null labels as equal.
        ItemKey itemKey = (ItemKey) obj;
        int otherRevision = itemKey.revision;
        String otherLabel = itemKey.label;
        int otherIndex = itemKey.index;
        int revision = this.revision;
        String label = this.label;
        int index = this.index;
        // A negative index on either side means the index is not compared.
        return index >= 0 && otherIndex >= 0 ? TextUtils.equals(label, otherLabel) && index == otherIndex && revision == otherRevision : TextUtils.equals(label, otherLabel) && revision == otherRevision;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The index is left out of the hash so that keys equal despite differing indexes still
        // hash alike.
        return Objects.hash(this.label, Integer.valueOf(this.revision));
    }
}
