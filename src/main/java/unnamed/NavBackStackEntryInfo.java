/*
 * Value holder for one ra2 entry, with equality, hash and string form based only on that entry.
 */
package unnamed;

public final class NavBackStackEntryInfo extends ns1 {

    public final ra2 visibleEntry;

    public NavBackStackEntryInfo(ra2 visibleEntry) {
        this.visibleEntry = visibleEntry;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison, so a subclass instance never equals this one, even with the same
        // entry.
        if (obj == null || NavBackStackEntryInfo.class != obj.getClass()) {
            return false;
        }
        NavBackStackEntryInfo navBackStackEntryInfo = (NavBackStackEntryInfo) obj;
        return nd1.n(this.visibleEntry, navBackStackEntryInfo.visibleEntry);
    }

    @Override
    public final int hashCode() {
        ra2 entry = this.visibleEntry;
        // A null entry hashes to 0.
        return entry != null ? entry.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "NavBackStackEntryInfo(visibleEntry=" + this.visibleEntry + ")";
    }
}
