package unnamed

import app.calretor.data.local.TrainingStageEntity

/** One stage of a training pattern: how long it lasts, which cadence it aims at and for which tracks. */
data class StageConfig(
    @JvmField val name: String,
    @JvmField val durationSec: Int,
    @JvmField val cadence: StageCadence,
    @JvmField val trackMode: TrackMode,
    @JvmField val repeats: Int,
    @JvmField val repeatWithPrevious: Boolean,
) {
    constructor(entity: TrainingStageEntity) : this(
        entity.name,
        entity.durationSec,
        when (entity.target) {
            "OFFSET" -> OffsetCadence(entity.value!!)
            "FIXED" -> FixedCadence(entity.value!!)
            else -> FollowCadence
        },
        TrackMode.valueOf(entity.scope),
        entity.repeats,
        entity.repeatWithPrevious,
    )

    /** The stage's row for the pattern [patternId] at [position]. */
    fun toStage(patternId: Long, position: Int): TrainingStageEntity {
        val (target, value) = when (cadence) {
            FollowCadence -> "FOLLOW" to null
            is OffsetCadence -> "OFFSET" to cadence.offset
            is FixedCadence -> "FIXED" to cadence.bpm
        }
        return TrainingStageEntity(
            patternId, position, name, durationSec, target, value, trackMode.name, repeats, repeatWithPrevious
        )
    }
}

/** The cadence a stage aims at. */
sealed interface StageCadence {
    /** The target BPM given the runner's [cadence], or null while there is none to follow. */
    fun targetFor(cadence: Int?): Int?
}

/** Follows the runner's steps. */
data object FollowCadence : StageCadence {
    override fun targetFor(cadence: Int?): Int? = cadence
}

/** The runner's cadence moved by [offset] BPM. */
data class OffsetCadence(@JvmField val offset: Int) : StageCadence {
    override fun targetFor(cadence: Int?): Int? = cadence?.plus(offset)
}

/** A fixed BPM. */
data class FixedCadence(@JvmField val bpm: Int) : StageCadence {
    override fun targetFor(cadence: Int?): Int? = bpm
}

/** Whether a stage's cadence picks every track of the stage or only its first one. */
enum class TrackMode { EveryTrack, OneTrack }
