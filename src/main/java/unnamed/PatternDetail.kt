package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * A training pattern's editor view model: the pattern [patternId] (0 for a new one) as loaded and then
 * edited ([uiState]; the editor, ReminderScreens, reads it as [stateFlow]) and as stored ([saved]);
 * the edits and saving, through PatternSync, to the training_pattern and training_stage tables.
 */
class PatternDetail : ServiceBase() {
    lateinit var patternSync: PatternSync
    @JvmField var patternId = 0L
    lateinit var state: MutableValueFlow
    lateinit var uiState: DatabaseHolder

    @JvmField val stateFlow: DatabaseHolder = DerivedState({ uiState }) { it }

    /** The pattern as stored (a new one as it starts), once loaded. */
    @Volatile @JvmField var saved: TrainingPattern? = null

    private fun edit(change: (TrainingPattern) -> TrainingPattern) {
        val pattern = state.value as TrainingPattern? ?: return
        state.value = change(pattern)
    }

    /** Whether [pattern] is the stored one (nothing to lose); true until it is loaded. */
    fun matches(pattern: TrainingPattern?) = pattern == null || pattern == saved

    /** The edited pattern's stages. */
    fun editedStages(): List<StageConfig> = (state.value as TrainingPattern?)?.stages.orEmpty()

    fun rename(name: String) = edit { it.copy(name = name) }

    fun setStages(stages: List<StageConfig>) = edit { it.copy(stages = stages) }

    fun updateStage(index: Int, stage: StageConfig) = edit { it.copy(stages = it.stages.toMutableList().apply { set(index, stage) }) }

    fun removeStage(index: Int) = edit { it.copy(stages = it.stages.toMutableList().apply { removeAt(index) }) }

    /** Saves the edited pattern (PatternSync.upsertPattern), reads it back as stored, then runs [then]. */
    fun save(then: () -> Unit) {
        val pattern = state.value as TrainingPattern? ?: return
        viewModelScope.launch {
            val id = patternSync.upsertPattern(pattern) as Long
            val dao = patternSync.repository
            val stored = TrainingPattern(dao.getPattern(id)!!, dao.getStages(id))
            saved = stored
            // Edits made while it saved stay.
            if (state.value == pattern) state.value = stored
            then()
        }
    }
}
