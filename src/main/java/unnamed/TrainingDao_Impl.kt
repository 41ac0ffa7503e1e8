/*
 * Stores training patterns and their stages in Room and reads them back. A pattern is upserted:
 * its insert adapter runs first, and Room's upsert adapter falls back to the update adapter when
 * the row already exists. Stages have no upsert, so `savePattern` replaces a pattern's stages by
 * deleting them all and inserting the new list. Writes pass `performSuspending` read-only false
 * and in-transaction true; reads pass the reverse. Statement binds follow the column order in each
 * SQL string.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.calretor.data.local.AppDatabase
import app.calretor.data.local.TrainingPatternEntity
import app.calretor.data.local.TrainingStageEntity

/**
 * The training tables' DAO, as Room's compiler would generate it. The reads of every pattern and
 * every stage are [PatternQueries]; [savePattern] and [PatternLookup] run inside a transaction that
 * the caller opens.
 */
class TrainingDao_Impl(@JvmField val database: AppDatabase) {
    /**
     * `nullif(?, 0)` turns an id of 0 into NULL, so SQLite assigns a new rowid; any other id is
     * inserted as given.
     */
    private val __insertAdapterOfTrainingPatternEntity = object : EntityInsertAdapter<TrainingPatternEntity>() {
        override fun createQuery(): String =
            "INSERT INTO `training_pattern` (`id`,`name`,`enabled`,`sortOrder`) VALUES (nullif(?, 0),?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: TrainingPatternEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            // `enabled` is stored as 1 or 0.
            statement.bindLong(3, if (entity.enabled) 1L else 0L)
            statement.bindLong(4, entity.sortOrder.toLong())
        }
    }

    private val __updateAdapterOfTrainingPatternEntity = object : EntityDeleteOrUpdateAdapter<TrainingPatternEntity>() {
        override fun createQuery(): String =
            "UPDATE `training_pattern` SET `id` = ?,`name` = ?,`enabled` = ?,`sortOrder` = ? WHERE `id` = ?"

        // The id is bound twice, to SET and to the WHERE at parameter 5, so the row keeps its id.
        override fun bind(statement: SQLiteStatement, entity: TrainingPatternEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            statement.bindLong(3, if (entity.enabled) 1L else 0L)
            statement.bindLong(4, entity.sortOrder.toLong())
            statement.bindLong(5, entity.id)
        }
    }

    private val __upsertAdapterOfTrainingPatternEntity =
        EntityUpsertAdapter(__insertAdapterOfTrainingPatternEntity, __updateAdapterOfTrainingPatternEntity)

    private val __insertAdapterOfTrainingStageEntity = object : EntityInsertAdapter<TrainingStageEntity>() {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `training_stage` (`patternId`,`position`,`name`,`durationSec`,`targetKind`,`targetValue`,`scope`,`repeats`,`repeatWithPrevious`) VALUES (?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: TrainingStageEntity) {
            statement.bindLong(1, entity.patternId)
            statement.bindLong(2, entity.position.toLong())
            statement.bindText(3, entity.name)
            statement.bindLong(4, entity.durationSec.toLong())
            statement.bindText(5, entity.target)
            // `value` is nullable; null binds SQL NULL to `targetValue` instead of a number.
            val value = entity.value
            if (value == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, value.toLong())
            }
            statement.bindText(7, entity.scope)
            statement.bindLong(8, entity.repeats.toLong())
            statement.bindLong(9, if (entity.repeatWithPrevious) 1L else 0L)
        }
    }

    /** Inserts the row, or updates the one with its id; returns the new id, or -1 after an update. */
    suspend fun upsertPattern(pattern: TrainingPatternEntity): Long = performSuspending(database, false, true) { connection ->
        __upsertAdapterOfTrainingPatternEntity.upsertAndReturnId(connection, pattern)
    }

    suspend fun insertStages(stages: List<TrainingStageEntity>) = performSuspending(database, false, true) { connection ->
        __insertAdapterOfTrainingStageEntity.insert(connection, stages)
    }

    /**
     * The block ends in `Unit`, so the result does not depend on what `use` returns.
     */
    suspend fun deleteStages(patternId: Long) = performSuspending(database, false, true) { connection ->
        connection.prepare("DELETE FROM training_stage WHERE patternId = ?").use { statement ->
            statement.bindLong(1, patternId)
            // One step runs the DELETE. A pattern with no stages deletes nothing and does not
            // fail.
            statement.step()
        }
        Unit
    }

    suspend fun getPattern(id: Long): TrainingPatternEntity? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM training_pattern WHERE id = ?").use { statement ->
            statement.bindLong(1, id)
            // This is null when no row has that id.
            readPatternRows(statement).firstOrNull()
        }
    }

    suspend fun getStages(patternId: Long): List<TrainingStageEntity> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM training_stage WHERE patternId = ? ORDER BY position").use { statement ->
            statement.bindLong(1, patternId)
            // Rows come ordered by position, which the `TrainingPattern` constructor relies on for
            // stage order.
            readStageRows(statement)
        }
    }

    /**
     * Stores the pattern and replaces its stages with its own, numbered from 0; returns its id.
     * An id of 0 inserts a new row. Runs inside the caller's transaction.
     */
    suspend fun savePattern(pattern: TrainingPattern): Long {
        val rowId = upsertPattern(TrainingPatternEntity(pattern.id, pattern.name, pattern.enabled, pattern.sortOrder))
        // Example: a stored pattern with id 7 is updated, so -1 comes back and 7 is kept. A new
        // pattern with id 0 is inserted and its new rowid, say 12, is used.
        val id = if (rowId == -1L) pattern.id else rowId
        // The old stages are removed before the insert, so a shorter list leaves no stale rows
        // behind.
        deleteStages(id)
        // Positions are renumbered from the list index, 0 to n−1, whatever the stages held before.
        insertStages(pattern.stages.mapIndexed { position, stage -> stage.toStage(id, position) })
        return id
    }
}
