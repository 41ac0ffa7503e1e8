/*
 * Pairs a playlist id with a display name, and compares, hashes and prints instances by both
 * fields.
 */
package unnamed;

public final class PlaylistOption {
    public String playlistId;
    public String name;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaylistOption)) {
            return false;
        }
        PlaylistOption playlistOption = (PlaylistOption) obj;
        return FloatArrays.areEqual(this.playlistId, playlistOption.playlistId) && FloatArrays.areEqual(this.name, playlistOption.name);
    }

    @Override
    public final int hashCode() {
        // 31 times the id's hash plus the name's hash; both fields must be non-null here.
        return this.name.hashCode() + (this.playlistId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PlaylistOption(playlistId=" + this.playlistId + ", name=" + this.name + ")";
    }
}
