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

    /**
     * A new stage: each set bit of [mask] from bit 2 on gives the default (following the steps, every
     * track, no repeats, so it plays once, not with the previous stage).
     */
    constructor(name: String, durationSec: Int, cadence: StageCadence?, mask: Int) : this(
        name, durationSec, if (mask and 4 != 0) FollowCadence else cadence!!, TrackMode.EveryTrack, 0, false,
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

    companion object {
        /** [state] with each argument whose bit in [mask] is clear replacing its value (the compiled copy). */
        @JvmStatic fun copy(
            state: StageConfig, name: String?, durationSec: Int, cadence: StageCadence?, trackMode: TrackMode?,
            repeats: Int, repeatWithPrevious: Boolean, mask: Int,
        ) = StageConfig(
            if (mask and 1 != 0) state.name else name!!,
            if (mask and 2 != 0) state.durationSec else durationSec,
            if (mask and 4 != 0) state.cadence else cadence!!,
            if (mask and 8 != 0) state.trackMode else trackMode!!,
            if (mask and 16 != 0) state.repeats else repeats,
            if (mask and 32 != 0) state.repeatWithPrevious else repeatWithPrevious,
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
