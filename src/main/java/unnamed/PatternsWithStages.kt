package unnamed

import app.calretor.data.local.TrainingPatternEntity
import app.calretor.data.local.TrainingStageEntity

/**
 * Joins the pattern rows and the stage rows into patterns with their stages; the combine step of
 * the repository's patterns flow. Patterns keep the order of their rows, stages that of theirs.
 */
class PatternsWithStages :
    suspend (List<TrainingPatternEntity>, List<TrainingStageEntity>) -> List<TrainingPattern> {
    override suspend fun invoke(
        patterns: List<TrainingPatternEntity>,
        stages: List<TrainingStageEntity>,
    ): List<TrainingPattern> {
        val stagesByPattern = stages.groupBy { it.patternId }
        return patterns.map { TrainingPattern(it, stagesByPattern[it.id].orEmpty()) }
    }
}
