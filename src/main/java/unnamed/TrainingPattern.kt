package unnamed

import app.calretor.data.local.TrainingPatternEntity
import app.calretor.data.local.TrainingStageEntity

/** A training pattern with its stages in order; an id of 0 marks one that is not stored yet. */
data class TrainingPattern(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val enabled: Boolean,
    @JvmField val sortOrder: Int,
    @JvmField val stages: List<StageConfig>,
) {
    /** The pattern read from its row and its stage rows, which come ordered by position. */
    constructor(entity: TrainingPatternEntity, stages: List<TrainingStageEntity>) :
        this(entity.id, entity.name, entity.enabled, entity.sortOrder, stages.map(::StageConfig))
}
