/*
 * When enabled, it sets the setting flag through SettingFlagEdit(true) and stops. Otherwise it
 * counts tracks in a suspending database read, publishes a non-zero count to countState, and sets
 * the flag to false when the count is zero.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope

class DatabaseCountCoroutine(
	val enabled: Boolean,
	val owner: SyncViewModel
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		val settings = owner.settingsKeys
		if (enabled) {
			settings.dataStore!!.edit { SettingFlagEdit(true).invoke(it) }
			return
		}
		val tracker = owner.tracker
		val count: Int = performSuspending(tracker.database, true, false) { connection ->
			TrackCountQuery().invoke(connection)
		}
		if (count != 0) {
			owner.countState.value = count
			return
		}
		settings.dataStore!!.edit { SettingFlagEdit(false).invoke(it) }
	}

}
