/*
 * Scan state carrying the number of files found. Two instances are equal exactly when their counts
 * match, and the hash is the count's Integer hash. toString passes the count, with its label and
 * closing parenthesis, to StringFormatter.wrapInt.
 */
package unnamed;

public final class IndexingProgress implements ScanState {
    public final int filesFound;

    public IndexingProgress(int filesFound) {
        this.filesFound = filesFound;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexingProgress)) {
            return false;
        }
        IndexingProgress other = (IndexingProgress) obj;
        return this.filesFound == other.filesFound;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.filesFound);
    }

    @Override
    public final String toString() {
        return StringFormatter.wrapInt(this.filesFound, "Indexing(filesFound=", ")");
    }
}
