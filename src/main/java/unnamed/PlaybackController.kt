package unnamed

import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds six untyped slots; each member reads them as the types it works with.
 */
class PlaybackController() {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    @JvmField var fifth: Any? = null
    @JvmField var sixth: Any? = null

    constructor(
        codecInfo: CodecInfo?,
        mediaFormat: MediaFormat?,
        format: TrackFormat?,
        surface: Surface?,
        crypto: MediaCrypto?,
        stream: Flow<*>?,
    ) : this() {
        first = codecInfo
        second = mediaFormat
        third = format
        fourth = surface
        fifth = crypto
        sixth = stream
    }

    /**
     * A null patternId publishes NoPlayback without a lookup. The slots are read as: first a
     * PatternSync, second PlaybackComponents, fourth the state flow.
     */
    suspend fun analyticsCollector(patternId: Long?) {
        val session: TrainingSession? = if (patternId == null) {
            null
        } else {
            val repository = (first as PatternSync).repository
            RoomCalls.inTransaction(
                PatternLookup(repository, patternId, null),
                repository.database
            ) as TrainingSession?
        }
        val stateFlow = fourth as MutableStateFlow<Any?>
        val state: Any
        if (session != null) {
            val components = second as PlaybackComponents
            val engine = components.engine
            val monitor = components.monitor
            val store = components.settings.store
            val playbackState = PlaybackState()
            playbackState.pattern = session
            playbackState.engine = engine
            playbackState.monitor = monitor
            playbackState.settingsStore = store
            playbackState.patternState = SessionStates.create(session)
            playbackState.patternFlow = StateViews.readOnly(playbackState.patternState)
            playbackState.eventState = EventStates.create(null)
            playbackState.events = EventViews.readOnly(playbackState.eventState)
            state = playbackState
        } else {
            state = NoPlayback
        }
        stateFlow.value = state
        // This takes the same lock that notifyPaceModeChanged uses when it reads and writes sixth.
        synchronized(this) {
            sixth = null
        }
    }

    fun notifyPaceModeChanged(bpmRange: BpmRange?) = synchronized(this) {
        // The change is reported only when the range differs from the last recorded one and a
        // session is active. Otherwise sixth is left unchanged, so the same range is reported
        // later once a session is active.
        if (bpmRange != sixth as BpmRange? && (third as SessionMonitor).activeSession != null) {
            sixth = bpmRange
            val analytics = third as SessionMonitor
            val value = if (bpmRange != null) {
                "manual ${bpmRange.min}-${bpmRange.max} BPM"
            } else {
                "follow steps"
            }
            analytics.notify(MonitorEvent.PaceModeChanged, null, value)
        }
    }

    fun trackMediaStartIfNeeded(placeholder: PlaybackLog, tinfoilPlaybackItem: PlaybackItem?, tinfoilTimeline: Timeline) {
        if (tinfoilPlaybackItem != null) {
            // An index of -1 means the item's period is not in this timeline. The code then uses
            // the timeline stored for the item in third, and writes nothing if there is none.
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

    fun boogaloo(bundle: SqlDatabase) {
        // INSERT OR REPLACE on the fixed id 42 keeps a single row across repeated calls.
        bundle.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        bundle.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" +
                (second as SchemaDelegate).identityHash + "')"
        )
    }

    fun updateTimelines(timeline: Timeline) {
        val endLabel = PlaybackLog(4)
        // Queued items are written first, then fourth if it is not queued. With an empty queue,
        // fifth, sixth and fourth are each written once, and equal items are skipped.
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
        // The built log replaces whatever third held.
        third = endLabel.build(true)
    }

    companion object {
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
            // Position is converted to microseconds and made window-relative. For example, 2000 ms
            // becomes 2,000,000 us, minus positionInWindowUs.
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
            // playingItem is considered only when the queue is empty.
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
            // With an empty timeline, uid stays null and no item matches.
            if (!itemUid.equals(uid)) {
                return false
            }
            if (isPlayingAd && itemAdGroupIndex == adGroupIndex && item.adIndexInAdGroup == adIndexInAdGroup) {
                return true
            }
            // Outside an ad, only items with adGroupIndex -1 and the same next ad group match.
            if (!isPlayingAd && itemAdGroupIndex == -1 && item.nextAdGroupIndex == nextAdGroupIndex) {
                return true
            }
            return false
        }
    }
}
