/*
 * Pairs each backed-up setting with its preferences key from SettingsKeys, one enum entry per key,
 * twenty-two in all. The key is typed Preferences.Key<*>, so an entry does not fix its value's
 * type; isLong is the only other per-entry value.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences

/** Every setting that a backup carries (SettingsKeys.snapshot) and restores (SettingsEdit), by its key. */
enum class SettingsCatalog(val key: Preferences.Key<*>, val isLong: Boolean = false) {
    BPM_THRESHOLD(SettingsKeys.BPM_THRESHOLD),
    /**
     * One of the two entries marked isLong, with LAST_TRAINING_PATTERN_ID; every other entry keeps
     * the default false.
     */
    AUTO_SWITCH_DELAY_MS(SettingsKeys.AUTO_SWITCH_DELAY_MS, isLong = true),
    DISCOVERY_PERCENT(SettingsKeys.DISCOVERY_PERCENT),
    MATCH_HALF_TEMPO(SettingsKeys.MATCH_HALF_TEMPO),
    MATCH_DOUBLE_TEMPO(SettingsKeys.MATCH_DOUBLE_TEMPO),
    REPEAT_TRACKS_ON_RUNS(SettingsKeys.REPEAT_TRACKS_ON_RUNS),
    WAIT_FOR_TRACK_END(SettingsKeys.WAIT_FOR_TRACK_END),
    CORRECT_EXTERNAL_SKIPS(SettingsKeys.CORRECT_EXTERNAL_SKIPS),
    USE_PLAYLIST_TRIAGE_LIKES(SettingsKeys.USE_PLAYLIST_TRIAGE_LIKES),
    TRIAGE_INTRO_SEEN(SettingsKeys.TRIAGE_INTRO_SEEN),
    MUSIC_SOURCE(SettingsKeys.MUSIC_SOURCE),
    FOLDERS_AS_PLAYLISTS(SettingsKeys.FOLDERS_AS_PLAYLISTS),
    LOCAL_TRIAGE_MODE(SettingsKeys.LOCAL_TRIAGE_MODE),
    KEEP_ALL_HISTORY(SettingsKeys.KEEP_ALL_HISTORY),
    MANUAL_MIN_BPM(SettingsKeys.MANUAL_MIN_BPM),
    MANUAL_MAX_BPM(SettingsKeys.MANUAL_MAX_BPM),
    TRAINING_ENABLED(SettingsKeys.TRAINING_ENABLED),
    TRAINING_COUNTDOWN(SettingsKeys.TRAINING_COUNTDOWN),
    LAST_TRAINING_PATTERN_ID(SettingsKeys.LAST_TRAINING_PATTERN_ID, isLong = true),
    TRAINING_SKIP_INTROS(SettingsKeys.TRAINING_SKIP_INTROS),
    SKIP_INTROS(SettingsKeys.SKIP_INTROS),
    TRAINING_INTRO_FALLBACK_SEC(SettingsKeys.TRAINING_INTRO_FALLBACK_SEC),
}
