/*
 * A snapshot of a BPM distribution screen, held in final fields: the track buckets, the track
 * counts, the tempo and discovery toggles, the session ranges, the playlist choices and the
 * selected filter, plus loading and no-selection flags. Both short constructors pass into the
 * masked one, which swaps in a default for each set bit and then assigns every field once. equals,
 * hashCode and toString each cover all twelve fields in declaration order. A new field has to be
 * added to all three so that equal states keep hashing alike.
 */
package unnamed;

import java.util.List;

public final class BpmDistributionUiState {
    public final List buckets;
    public final int totalTracks;
    public final int totalDiscovered;
    public final int tracksWithoutBpm;
    public final boolean showDiscoveries;
    public final boolean showHalfTempo;
    public final boolean showDoubleTempo;
    public final List sessionRanges;
    public final List playlistOptions;
    public final String selectedFilterId;
    public final boolean loading;
    public final boolean noPlaylistSelected;

    /** No playlist selected: the defaults, not loading. */
    public BpmDistributionUiState() {
        // 0x3ff sets bits 0 through 9, so every argument is replaced: the lists become
        // NoItems.INSTANCE, the counts 0, showDiscoveries true, both tempo flags false and the
        // filter null. Bit 0x400 is clear, so loading is false. Bit 0x800 is clear, so
        // noPlaylistSelected is true.
        this(null, 0, 0, 0, false, false, false, null, null, null, 0x3ff);
    }

    /** The distribution of a selection, loaded. */
    public BpmDistributionUiState(List buckets, int totalTracks, int totalDiscovered, int tracksWithoutBpm,
            boolean showDiscoveries, boolean showHalfTempo, boolean showDoubleTempo, List sessionRanges,
            List playlistOptions, String selectedFilterId) {
        // 0x800 replaces no argument and leaves 0x400 clear, so the state counts as selected and
        // not loading, and every argument, nulls included, is kept as given.
        this(buckets, totalTracks, totalDiscovered, tracksWithoutBpm, showDiscoveries, showHalfTempo, showDoubleTempo,
                sessionRanges, playlistOptions, selectedFilterId, 0x800);
    }

    // Each set bit in the mask replaces the matching argument with its default; loading and
    // noPlaylistSelected come from the mask alone.
    public BpmDistributionUiState(List buckets, int totalTracks, int totalDiscovered, int tracksWithoutBpm,
            boolean showDiscoveries, boolean showHalfTempo, boolean showDoubleTempo, List sessionRanges,
            List playlistOptions, String selectedFilterId, int mask) {
        // One shared empty-list instance is the default for all three list fields.
        NoItems empty = NoItems.INSTANCE;
        if ((mask & 1) != 0) {
            buckets = empty;
        }
        if ((mask & 2) != 0) {
            totalTracks = 0;
        }
        if ((mask & 4) != 0) {
            totalDiscovered = 0;
        }
        if ((mask & 8) != 0) {
            tracksWithoutBpm = 0;
        }
        if ((mask & 0x10) != 0) {
            // showDiscoveries is the only flag whose default is true; both tempo defaults below
            // are false.
            showDiscoveries = true;
        }
        if ((mask & 0x20) != 0) {
            showHalfTempo = false;
        }
        if ((mask & 0x40) != 0) {
            showDoubleTempo = false;
        }
        if ((mask & 0x80) != 0) {
            sessionRanges = empty;
        }
        if ((mask & 0x100) != 0) {
            playlistOptions = empty;
        }
        // Bit 0x200 forces a null filter whatever was passed.
        String filterId = (mask & 0x200) != 0 ? null : selectedFilterId;
        boolean isLoading = (mask & 0x400) != 0;
        // This test is inverted: noPlaylistSelected is true when bit 0x800 is clear. For example,
        // mask 0x3ff gives true and mask 0x800 gives false.
        boolean noneSelected = (mask & 0x800) == 0;
        this.buckets = buckets;
        this.totalTracks = totalTracks;
        this.totalDiscovered = totalDiscovered;
        this.tracksWithoutBpm = tracksWithoutBpm;
        this.showDiscoveries = showDiscoveries;
        this.showHalfTempo = showHalfTempo;
        this.showDoubleTempo = showDoubleTempo;
        this.sessionRanges = sessionRanges;
        this.playlistOptions = playlistOptions;
        this.selectedFilterId = filterId;
        this.loading = isLoading;
        this.noPlaylistSelected = noneSelected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BpmDistributionUiState) {
                BpmDistributionUiState that = (BpmDistributionUiState) other;
                // The lists are compared with their own equals and the filter id through
                // ObjectEquality.equal; all other fields are compared with ==.
                if (buckets.equals(that.buckets) && totalTracks == that.totalTracks
                        && totalDiscovered == that.totalDiscovered && tracksWithoutBpm == that.tracksWithoutBpm
                        && showDiscoveries == that.showDiscoveries && showHalfTempo == that.showHalfTempo
                        && showDoubleTempo == that.showDoubleTempo && sessionRanges.equals(that.sessionRanges)
                        && playlistOptions.equals(that.playlistOptions)
                        && ObjectEquality.equal(selectedFilterId, that.selectedFilterId) && loading == that.loading
                        && noPlaylistSelected == that.noPlaylistSelected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31. The filter id adds 0 when
        // null, and noPlaylistSelected is added last without a further multiply.
        int result = buckets.hashCode() * 31;
        result = SqlWriter.hashInt(this.totalTracks, result, 31);
        result = SqlWriter.hashInt(this.totalDiscovered, result, 31);
        result = StringFormatter.hashBoolean(StringFormatter.hashBoolean(StringFormatter.hashBoolean(
                SqlWriter.hashInt(tracksWithoutBpm, result, 31), 31, showDiscoveries), 31, showHalfTempo), 31,
                showDoubleTempo);
        result = (sessionRanges.hashCode() + result) * 31;
        result = (this.playlistOptions.hashCode() + result) * 31;
        String filterId = this.selectedFilterId;
        result = StringFormatter.hashBoolean((result + (filterId == null ? 0 : filterId.hashCode())) * 31, 31, loading);
        return Boolean.hashCode(noPlaylistSelected) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BpmDistributionUiState(buckets=");
        builder.append(buckets);
        builder.append(", totalTracks=");
        builder.append(totalTracks);
        builder.append(", totalDiscovered=");
        // appendFields receives the totalDiscovered value, the tracksWithoutBpm label and value,
        // and the showDiscoveries label, so the chain below starts with the showDiscoveries value.
        StringFormatter.appendFields(builder, totalDiscovered, ", tracksWithoutBpm=", tracksWithoutBpm,
                ", showDiscoveries=");
        return builder.append(showDiscoveries).append(", showHalfTempo=").append(showHalfTempo)
                .append(", showDoubleTempo=").append(showDoubleTempo)
                .append(", sessionRanges=").append(sessionRanges).append(", playlistOptions=").append(playlistOptions)
                .append(", selectedFilterId=").append(selectedFilterId).append(", loading=").append(loading)
                .append(", noPlaylistSelected=").append(noPlaylistSelected).append(")").toString();
    }
}
