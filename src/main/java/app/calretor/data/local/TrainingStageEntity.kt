package app.calretor.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * A row of `training_stage`: one stage of a pattern at its position. [target] names the cadence
 * kind (FOLLOW, OFFSET or FIXED) and [value] holds the offset or the fixed BPM; [scope] is the
 * name of the stage's TrackMode.
 */
@Entity(
    tableName = "training_stage",
    primaryKeys = ["patternId", "position"],
    foreignKeys = [
        ForeignKey(
            entity = TrainingPatternEntity::class,
            parentColumns = ["id"],
            childColumns = ["patternId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
data class TrainingStageEntity(
    @JvmField val patternId: Long,
    @JvmField val position: Int,
    @JvmField val name: String,
    @JvmField val durationSec: Int,
    @ColumnInfo(name = "targetKind") @JvmField val target: String,
    @ColumnInfo(name = "targetValue") @JvmField val value: Int?,
    @JvmField val scope: String,
    @JvmField val repeats: Int,
    @JvmField val repeatWithPrevious: Boolean,
)
