/*
 * Value holder pairing a backup file with its track list; equality, hashing and printing all use
 * both fields.
 */
package unnamed;

/**
 * Preview of a file to import and its tracks.
 */
public final class ImportPreview {
    public BackupFile file;
    public TrackList tracks;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ImportPreview)) return false;
        ImportPreview o = (ImportPreview) other;
        // Both fields must be non-null, or equals and hashCode throw NullPointerException.
        return file.equals(o.file) && tracks.equals(o.tracks);
    }

    @Override
    public final int hashCode() {
        return tracks.hashCode() + file.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "ImportPreview(file=" + file + ", tracks=" + tracks + ")";
    }
}
