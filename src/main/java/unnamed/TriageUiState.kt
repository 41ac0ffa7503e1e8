package unnamed

/** Whether a playlist's triage can start ([ready]) and the message of its last attempt. */
data class TriageUiState(@JvmField val ready: Boolean, @JvmField val message: String?) {
    companion object {
        @JvmStatic fun copyWith(state: TriageUiState, ready: Boolean, message: String?) = state.copy(ready = ready, message = message)
    }
}
