package app.calretor.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of `training_pattern`: a training pattern without its stages. */
@Entity(tableName = "training_pattern")
data class TrainingPatternEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val enabled: Boolean,
    @JvmField val sortOrder: Int,
)
