package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Restores settings: each entry of [map] whose name is a setting in SettingsCatalog is written under
 * that setting's key, as it is (a number read back from JSON as an Int is stored as a Long for a Long
 * setting); the names of the other entries are added to [skipped].
 */
class SettingsEdit(val map: Map<*, *>, val skipped: ArrayList<String>) {
    /** Returns the names written. */
    operator fun invoke(preferences: MutablePreferences): List<String> {
        val written = ArrayList<String>()
        for ((name, value) in map) {
            val setting = SettingsCatalog.entries.find { it.key.name == name }
            if (setting == null) {
                skipped.add(name as String)
                continue
            }
            @Suppress("UNCHECKED_CAST")
            preferences[setting.key as Preferences.Key<Any>] = if (setting.isLong) (value as Number).toLong() else value as Any
            written.add(setting.key.name)
        }
        return written
    }
}
