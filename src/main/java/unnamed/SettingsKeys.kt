package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class SettingsKeys {

    @JvmField var dataStore: ga0? = null

    /** The settings as they change: dataStore's data mapped with [optionsOf] (SettingsRepository kind 0). */
    lateinit var repository: SettingsRepository

    /** The settings as they change ([repository]). */
    @Suppress("UNCHECKED_CAST")
    val values: Flow<SuggestionOptions> get() = repository as Flow<SuggestionOptions>

    /** The settings as they change, as a run's detail reads them ([values]). */
    val settings: Flow<SuggestionOptions> get() = values

    companion object {
        /**
         * The string is the stored key name, so changing it stops values saved under the old name
         * from being read.
         */
        @JvmField val BPM_THRESHOLD = intPreferencesKey("bpm_threshold")
        /**
         * Most keys hold an Int or a Boolean; the delay and the pattern id hold a Long, the source
         * and the triage mode a String.
         */
        @JvmField val AUTO_SWITCH_DELAY_MS = longPreferencesKey("auto_switch_delay_ms")
        @JvmField val DISCOVERY_PERCENT = intPreferencesKey("discovery_percent")
        @JvmField val MATCH_HALF_TEMPO = booleanPreferencesKey("match_half_tempo")
        @JvmField val MATCH_DOUBLE_TEMPO = booleanPreferencesKey("match_double_tempo")
        @JvmField val REPEAT_TRACKS_ON_RUNS = booleanPreferencesKey("repeat_tracks_on_runs")
        @JvmField val WAIT_FOR_TRACK_END = booleanPreferencesKey("wait_for_track_end")
        @JvmField val CORRECT_EXTERNAL_SKIPS = booleanPreferencesKey("correct_external_skips")
        @JvmField val USE_PLAYLIST_TRIAGE_LIKES = booleanPreferencesKey("use_playlist_triage_likes")
        @JvmField val TRIAGE_INTRO_SEEN = booleanPreferencesKey("triage_intro_seen")
        @JvmField val MUSIC_SOURCE = stringPreferencesKey("music_source")
        @JvmField val FOLDERS_AS_PLAYLISTS = booleanPreferencesKey("folders_as_playlists")
        @JvmField val LOCAL_TRIAGE_MODE = stringPreferencesKey("local_triage_mode")
        @JvmField val KEEP_ALL_HISTORY = booleanPreferencesKey("keep_all_history")
        @JvmField val MANUAL_MIN_BPM = intPreferencesKey("manual_min_bpm")
        @JvmField val MANUAL_MAX_BPM = intPreferencesKey("manual_max_bpm")
        @JvmField val TRAINING_ENABLED = booleanPreferencesKey("training_enabled")
        @JvmField val TRAINING_COUNTDOWN = booleanPreferencesKey("training_countdown")
        @JvmField val LAST_TRAINING_PATTERN_ID = longPreferencesKey("last_training_pattern_id")
        @JvmField val TRAINING_SKIP_INTROS = booleanPreferencesKey("training_skip_intros")
        @JvmField val SKIP_INTROS = booleanPreferencesKey("skip_intros")
        @JvmField val TRAINING_INTRO_FALLBACK_SEC = intPreferencesKey("training_intro_fallback_sec")

        /** The settings before any is stored. */
        @JvmField val DEFAULTS = SuggestionOptions()

        /** The settings that [preferences] hold, each one not stored at its default. */
        @JvmStatic fun optionsOf(preferences: Preferences) = SuggestionOptions(
            bpmTolerance = preferences[BPM_THRESHOLD] ?: DEFAULTS.bpmTolerance,
            halfTempo = preferences[MATCH_HALF_TEMPO] ?: DEFAULTS.halfTempo,
            doubleTempo = preferences[MATCH_DOUBLE_TEMPO] ?: DEFAULTS.doubleTempo,
            allowRepeats = preferences[REPEAT_TRACKS_ON_RUNS] ?: DEFAULTS.allowRepeats,
            skipIntros = preferences[SKIP_INTROS] ?: DEFAULTS.skipIntros,
            defaultSkipSeconds = preferences[TRAINING_INTRO_FALLBACK_SEC] ?: DEFAULTS.defaultSkipSeconds,
            patternsEnabled = preferences[TRAINING_ENABLED] ?: DEFAULTS.patternsEnabled,
            countdownCues = preferences[TRAINING_COUNTDOWN] ?: DEFAULTS.countdownCues,
            compactShortStages = preferences[TRAINING_SKIP_INTROS] ?: DEFAULTS.compactShortStages,
            defaultSourceType = preferences[MUSIC_SOURCE]?.let(RequestKey::valueOf) ?: DEFAULTS.defaultSourceType,
            triageMode = preferences[LOCAL_TRIAGE_MODE]?.let(TriageMode::valueOf) ?: DEFAULTS.triageMode,
            foldersAsPlaylists = preferences[FOLDERS_AS_PLAYLISTS] ?: DEFAULTS.foldersAsPlaylists,
        )
    }

    // Reads the current preferences and maps every known setting that has a stored value by key name.
    suspend fun snapshot(): Map<String, Any> {
        // dataStore must be set before this call, or the !! throws.
        val preferences = this.dataStore!!.data.first()
        val definitions = SettingsCatalog.entries
        val list = ArrayList<lk2>()
        for (definition in definitions) {
            // Settings with no stored value are skipped, so empty preferences give an empty
            // result.
            val stored = preferences[definition.key]
            val entry: lk2?
            if (stored != null) {
                val name = definition.key.name
                entry = lk2(name, stored)
            } else {
                entry = null
            }
            if (entry != null) {
                list.add(entry)
            }
        }
        return list.toMap()
    }

    // Writes the settings that map holds by key name and returns the names written (see SettingsEdit).
    suspend fun runPlaylistUpdate(map: Map<*, *>, list: ArrayList<String>): List<String> {
        // res starts empty; SettingsEdit replaces it, and that value is returned after the edit
        // completes.
        var res: List<String> = emptyList()
        val store = this.dataStore
        val edit = SettingsEdit(map, list)
        store!!.edit { res = edit(it) }
        return res
    }

    /** Stores the manual BPM range that BpmRangeController sets (TaskContinuation 13 writes both bounds). */
    suspend fun setManualRange(range: BpmRange) {
        dataStore!!.edit { preferences ->
            awaitCall { TaskContinuation(13, null, IntRange(range.min, range.max)).h(preferences, it) }
        }
    }
}
