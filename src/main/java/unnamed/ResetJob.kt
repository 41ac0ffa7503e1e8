package unnamed

/**
 * Runs one of two preference store updates for [viewModel] and publishes the outcome:
 * the message is cleared on success and set to an error message on failure.
 */
class ResetJob(private val viewModel: SettingsViewModel, private val kind: Byte) {

    suspend fun run() {
        // An exception from either update is caught and reported through message rather than
        // propagated.
        runCatching {
            val preferences = viewModel.container.preferences
            if (kind.toInt() == 0) {
                preferences.store.update(PreferenceTransform(2, null, 3))
            } else {
                val store = preferences.store
                store.update(StoreTransform(6, null, store))
            }
        }.onSuccess {
            viewModel.message.value = null
        }.onFailure { error ->
            val messageRes = if (kind.toInt() == 0) 2131493177 else 2131493176
            viewModel.message.value = UiMessages.fromError(error, messageRes)
        }
    }
}
