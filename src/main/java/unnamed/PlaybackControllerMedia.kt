/*
 * Builds a PlaybackController with its six slots filled, and tracks media periods against a
 * timeline on those slots. updateTimelines writes each item it tracks into a PlaybackLog through
 * trackMediaStartIfNeeded, then stores the built result in third, where the next pass looks up
 * fallback timelines. Queue finds the item in a queue that stands where the player is now: the
 * same period, at the same ad or before the same next ad group.
 */
package unnamed

import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface
import kotlinx.coroutines.flow.Flow

/**
 * Media3 code that R8 merged into PlaybackController: MediaCodecAdapter.Configuration's constructor
 * and the media-period queue tracker of media3's analytics collector, on PlaybackController's slots.
 * Nothing in the app calls them; they wait here, out of the build, for media3 in the pom.
 */
object PlaybackControllerMedia {
    /**
     * Fills the slots in argument order, from codec info in first to the stream in sixth.
     */
    fun PlaybackController(
        codecInfo: CodecInfo?,
        mediaFormat: MediaFormat?,
        format: TrackFormat?,
        surface: Surface?,
        crypto: MediaCrypto?,
        stream: Flow<*>?,
    ) = unnamed.PlaybackController().apply {
        first = codecInfo
        second = mediaFormat
        third = format
        fourth = surface
        fifth = crypto
        sixth = stream
    }

    /**
     * An item whose period uid is absent from the new timeline is written with the timeline third
     * held for it; a null item, or one with no held timeline, writes nothing.
     */
    fun PlaybackController.trackMediaStartIfNeeded(placeholder: PlaybackLog, tinfoilPlaybackItem: PlaybackItem?, tinfoilTimeline: Timeline) {
        if (tinfoilPlaybackItem != null) {
            if (tinfoilTimeline.getIndexOfPeriod(tinfoilPlaybackItem.uid) != -1) {
                placeholder.write(tinfoilPlaybackItem, tinfoilTimeline)
            } else {
                val sageTimeline = (third as TimelineMap).get(tinfoilPlaybackItem) as Timeline?
                if (sageTimeline != null) {
                    placeholder.write(tinfoilPlaybackItem, sageTimeline)
                }
            }
        }
    }

    /**
     * With a nonempty queue in second, each queued item is written, plus fourth when the queue
     * lacks it; with an empty queue, fifth is written, then sixth and fourth only when they differ
     * from the items already written.
     */
    fun PlaybackController.updateTimelines(timeline: Timeline) {
        val endLabel = PlaybackLog(4)
        if (!(second as ItemList).isEmpty()) {
            val queue = second as ItemList
            for (index: Int in 0 until queue.size) {
                trackMediaStartIfNeeded(endLabel, queue.get(index) as PlaybackItem, timeline)
            }
            if (!queue.contains(fourth as PlaybackItem?)) {
                trackMediaStartIfNeeded(endLabel, fourth as PlaybackItem?, timeline)
            }
        } else {
            trackMediaStartIfNeeded(endLabel, fifth as PlaybackItem?, timeline)
            if (sixth as PlaybackItem? != fifth as PlaybackItem?) {
                trackMediaStartIfNeeded(endLabel, sixth as PlaybackItem?, timeline)
            }
            if (fourth as PlaybackItem? != fifth as PlaybackItem? && fourth as PlaybackItem? != sixth as PlaybackItem?) {
                trackMediaStartIfNeeded(endLabel, fourth as PlaybackItem?, timeline)
            }
        }
        // Replaced only after the loops, because trackMediaStartIfNeeded reads the previous map
        // from third while they run.
        third = endLabel.build(true)
    }

    object Queue {
        @JvmStatic
        fun findMatchingItem(
            player: Player,
            queue: ItemList,
            playingItem: PlaybackItem?,
            period: Period,
        ): PlaybackItem? {
            val timeline = player.getCurrentTimeline()
            val periodIndex = player.getCurrentPeriodIndex()
            var uid: Any? = null
            if (!timeline.isEmpty()) {
                uid = timeline.getUidOfPeriod(periodIndex)
            }
            // The position is taken from the period's start: at 3000 ms with positionInWindowUs
            // 1,000,000, the lookup uses 3,000,000 − 1,000,000 = 2,000,000 µs.
            val nextAdGroupIndex = if (!player.isPlayingAd() && !timeline.isEmpty()) {
                timeline.getPeriod(periodIndex, period, false)
                    .getAdGroupIndexAfterPositionUs(Units.msToUs(player.getCurrentPosition()) - period.positionInWindowUs)
            } else {
                -1
            }
            for (index: Int in 0 until queue.size) {
                val item = queue.get(index) as PlaybackItem
                if (isSamePosition(item, uid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
                    return item
                }
            }
            // playingItem is tried only when the queue is empty; a nonempty queue without a match
            // gives null.
            if (queue.isEmpty() && playingItem != null && isSamePosition(playingItem, uid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
                return playingItem
            } else {
                return null
            }
        }

        @JvmStatic
        fun isSamePosition(item: PlaybackItem, uid: Any?, isPlayingAd: Boolean, adGroupIndex: Int, adIndexInAdGroup: Int, nextAdGroupIndex: Int): Boolean {
            val itemUid: Any = item.uid
            val itemAdGroupIndex: Int = item.adGroupIndex
            // An empty timeline leaves uid null, which no item's non-null uid equals, so nothing
            // matches then.
            if (!itemUid.equals(uid)) {
                return false
            }
            if (isPlayingAd && itemAdGroupIndex == adGroupIndex && item.adIndexInAdGroup == adIndexInAdGroup) {
                return true
            }
            // Outside an ad, only a content item (ad group -1) matches, and only when its next ad
            // group equals the player's.
            if (!isPlayingAd && itemAdGroupIndex == -1 && item.nextAdGroupIndex == nextAdGroupIndex) {
                return true
            }
            return false
        }
    }
}
