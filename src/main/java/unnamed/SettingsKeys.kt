package unnamed

class SettingsKeys {

    @JvmField var dataStore: ga0? = null
    @JvmField var repository: TrainerRepository? = null

    companion object {
        @JvmField val shared = SettingsKeysCompanion()
        /**
         * The string is the stored key name, so changing it stops values saved under the old name
         * from being read.
         */
        @JvmField val BPM_THRESHOLD: ls2 = pl1.v("bpm_threshold")
        /**
         * Some keys are created directly as ls2 with the name set, rather than through pl1.v or
         * pl1.h.
         */
        @JvmField val AUTO_SWITCH_DELAY_MS: ls2 = ls2().also { it.a = "auto_switch_delay_ms" }
        @JvmField val DISCOVERY_PERCENT: ls2 = pl1.v("discovery_percent")
        @JvmField val MATCH_HALF_TEMPO: ls2 = pl1.h("match_half_tempo")
        @JvmField val MATCH_DOUBLE_TEMPO: ls2 = pl1.h("match_double_tempo")
        @JvmField val REPEAT_TRACKS_ON_RUNS: ls2 = pl1.h("repeat_tracks_on_runs")
        @JvmField val WAIT_FOR_TRACK_END: ls2 = pl1.h("wait_for_track_end")
        @JvmField val CORRECT_EXTERNAL_SKIPS: ls2 = pl1.h("correct_external_skips")
        @JvmField val USE_PLAYLIST_TRIAGE_LIKES: ls2 = pl1.h("use_playlist_triage_likes")
        @JvmField val TRIAGE_INTRO_SEEN: ls2 = pl1.h("triage_intro_seen")
        @JvmField val MUSIC_SOURCE: ls2 = ls2().also { it.a = "music_source" }
        @JvmField val FOLDERS_AS_PLAYLISTS: ls2 = pl1.h("folders_as_playlists")
        @JvmField val LOCAL_TRIAGE_MODE: ls2 = ls2().also { it.a = "local_triage_mode" }
        @JvmField val KEEP_ALL_HISTORY: ls2 = pl1.h("keep_all_history")
        @JvmField val MANUAL_MIN_BPM: ls2 = pl1.v("manual_min_bpm")
        @JvmField val MANUAL_MAX_BPM: ls2 = pl1.v("manual_max_bpm")
        @JvmField val TRAINING_ENABLED: ls2 = pl1.h("training_enabled")
        @JvmField val TRAINING_COUNTDOWN: ls2 = pl1.h("training_countdown")
        @JvmField val LAST_TRAINING_PATTERN_ID: ls2 = ls2().also { it.a = "last_training_pattern_id" }
        @JvmField val TRAINING_SKIP_INTROS: ls2 = pl1.h("training_skip_intros")
        @JvmField val SKIP_INTROS: ls2 = pl1.h("skip_intros")
        @JvmField val TRAINING_INTRO_FALLBACK_SEC: ls2 = pl1.v("training_intro_fallback_sec")
    }

    // Reads the current preferences and maps every known setting that has a stored value by key name.
    fun snapshot(continuation: r60): Any? {
        val frame: SettingsSnapshotContinuation
        if (continuation is SettingsSnapshotContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = SettingsSnapshotContinuation(this, continuation)
        }
        var result = frame.result
        val suspended = y70.COROUTINE_SUSPENDED
        val label = frame.label
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            m54.H(result)
        } else {
            m54.H(result)
            // dataStore must be set before this call, or the !! throws.
            val data = this.dataStore!!.b()
            frame.label = 1
            // If the frame suspends here, the preferences arrive later through frame.result with
            // label 1.
            result = ax1.C(data, frame)
            if (result == suspended) {
                return suspended
            }
        }
        val preferences = result as d92
        @Suppress("UNCHECKED_CAST")
        val definitions = ns1.B(SettingsCatalog.entries) as Iterable<SettingDefinition>
        val list = ArrayList<lk2>()
        for (definition in definitions) {
            // Settings with no stored value are skipped, so empty preferences give an empty
            // result.
            val stored = preferences.c(definition.key)
            val entry: lk2?
            if (stored != null) {
                val name = definition.key.a
                entry = lk2(name, stored)
            } else {
                entry = null
            }
            if (entry != null) {
                list.add(entry)
            }
        }
        return wv1.x(list)
    }

    fun runPlaylistUpdate(map: Map<*, *>, list: ArrayList<*>, continuation: r60): Any? {
        val frame: SettingsUpdateContinuation
        if (continuation is SettingsUpdateContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = SettingsUpdateContinuation(this, continuation)
        }
        val result = frame.result
        val suspended = y70.COROUTINE_SUSPENDED
        val label = frame.label
        val res: gx2
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // res is kept in the frame because the edit can suspend.
            res = frame.l
            m54.H(result)
        } else {
            m54.H(result)
            res = gx2()
            // res.i starts at mo0.i; SettingsEdit may replace it, and that value is returned after
            // the edit completes.
            res.i = mo0.i
            val store = this.dataStore
            val edit = SettingsEdit(res, map, list, null, 2)
            frame.l = res
            frame.label = 1
            // store is passed without a null check, unlike in snapshot.
            if (fm1.g(store, edit, frame) == suspended) {
                return suspended
            }
        }
        return res.i
    }
}
