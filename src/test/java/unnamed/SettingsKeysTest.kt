/*
 * Checks that SettingsKeys can snapshot every catalogued setting into a name-to-value map and
 * write such a map back, as a backup and restore would. runPlaylistUpdate writes each known name,
 * returns the names it wrote and appends unknown names to the list it is given. snapshot returns
 * only the settings that are stored.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsKeysTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun backupSnapshotAndRestoreKeepEverySetting() = runBlocking {
        val settings = SettingsKeys()
        settings.dataStore = context.settingsDataStore
        // Nothing stored yet: the backup carries no settings.
        assertEquals(emptyMap<String, Any>(), settings.snapshot())
        // Builds one value per catalogue entry to match its type: two entries take a source name
        // string, two take a Long, five take an Int and all the others a Boolean.
        val values = SettingsCatalog.entries.associate {
            it.key.name to when (it) {
                SettingsCatalog.MUSIC_SOURCE, SettingsCatalog.LOCAL_TRIAGE_MODE -> "LOCAL_FILE"
                SettingsCatalog.AUTO_SWITCH_DELAY_MS, SettingsCatalog.LAST_TRAINING_PATTERN_ID -> 7L
                SettingsCatalog.BPM_THRESHOLD, SettingsCatalog.DISCOVERY_PERCENT, SettingsCatalog.MANUAL_MIN_BPM,
                SettingsCatalog.MANUAL_MAX_BPM, SettingsCatalog.TRAINING_INTRO_FALLBACK_SEC -> 5
                else -> true
            }
        }
        val skipped = ArrayList<String>()
        // A name that is no setting is skipped and reported; every setting is written.
        val written = settings.runPlaylistUpdate(values + ("theme" to "dark"), skipped)
        assertEquals(values.keys, written.toSet())
        assertEquals(listOf("theme"), skipped)
        assertEquals(values, settings.snapshot())
        val stored = context.settingsDataStore.data.first()
        // Stored values keep their types: the Long 7 and the Boolean true read back under their
        // typed keys.
        assertEquals(7L, stored[SettingsKeys.LAST_TRAINING_PATTERN_ID])
        assertEquals(true, stored[SettingsKeys.KEEP_ALL_HISTORY])
        // A backup read back from JSON gives small numbers as Int: a Long setting still stores a Long.
        settings.runPlaylistUpdate(mapOf("auto_switch_delay_ms" to 9), skipped)
        assertEquals(9L, context.settingsDataStore.data.first()[SettingsKeys.AUTO_SWITCH_DELAY_MS])
    }

    @Test
    fun setManualRangeStoresMinAndMax() = runBlocking {
        val settings = SettingsKeys()
        // A separate file gives a fresh store, so the snapshot holds only what setManualRange
        // writes.
        settings.dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("manual") }
        // Only the range's min and max are stored; its third value does not appear in the
        // snapshot.
        settings.setManualRange(BpmRange(150, 160, 1))
        assertEquals(mapOf("manual_min_bpm" to 150, "manual_max_bpm" to 160), settings.snapshot())
    }
}
