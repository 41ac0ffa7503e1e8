/*
 * Holds an audio format number, a set of channel masks, and the largest channel count that any of
 * those masks gives. The main constructor copies the mask set into an ImmutableSet and derives
 * maxChannelCount from it. equals and hashCode use all three fields. DEFAULT is built once in the
 * static initializer from format 2 and the values Util.n returns for 1 through 10. The no-argument
 * constructor leaves channelMasks null, and hashCode treats that null as 0.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AudioProfile {
    public static final AudioProfile DEFAULT;
    public int format;
    public ImmutableSet channelMasks;
    public int maxChannelCount;

    static {
        ImmutableSet.Builder builder = new ImmutableSet.Builder(4);
        // Runs for i = 1 through 10 inclusive, so the builder gets ten values; duplicates collapse
        // in the set.
        for (int i = 1; i <= 10; i++) {
            builder.add(Integer.valueOf(Util.n(i)));
        }
        DEFAULT = new AudioProfile(2, builder.build());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioProfile)) {
            return false;
        }
        AudioProfile audioProfile = (AudioProfile) obj;
        return this.format == audioProfile.format && this.maxChannelCount == audioProfile.maxChannelCount && Objects.equals(this.channelMasks, audioProfile.channelMasks);
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 pattern, so format 1 with max count 2 gives (31 + 2) * 31
        // = 1023 before the mask hash is added.
        int result = (this.format * 31 + this.maxChannelCount) * 31;
        ImmutableSet masks = this.channelMasks;
        return result + (masks == null ? 0 : masks.hashCode());
    }

    @Override
    public final String toString() {
        return "AudioProfile[format=" + this.format + ", maxChannelCount=" + this.maxChannelCount + ", channelMasks=" + this.channelMasks + "]";
    }

    public AudioProfile(int i, Set<Integer> set) {
        this.format = i;
        this.channelMasks = ImmutableSet.copyOf(set);
        Iterator<Integer> it = this.channelMasks.iterator();
        int i2 = 0;
        while (it.hasNext()) {
            // The number of set bits in each mask is its channel count, so mask 0b11 gives 2. The
            // loop keeps the largest count; an empty set leaves 0.
            i2 = Math.max(i2, Integer.bitCount(it.next().intValue()));
        }
        this.maxChannelCount = i2;
    }

    public AudioProfile() {
    }
}
