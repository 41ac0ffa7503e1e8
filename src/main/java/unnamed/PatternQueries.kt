/*
 * Reads the training tables over a raw SQLite connection. PatternQueries picks one of three
 * statements by kind and hands the statement to a row reader, or reads a single number from it.
 * Each reader looks up its column indexes by name once, then builds one entity per row until step
 * returns false. `use` closes the statement after reading, whichever kind ran.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.calretor.data.local.TrainingPatternEntity
import app.calretor.data.local.TrainingStageEntity

/**
 * The training tables' read queries, run on a connection Room hands over (createFlow,
 * performSuspending). kind 0: every pattern row by sortOrder then id; kind 1: every stage row by
 * pattern then position; kind 2: the next sortOrder, one past the largest (0 with no patterns).
 */
class PatternQueries<R>(private val kind: Int) : (SQLiteConnection) -> R {
    /**
     * The cast is unchecked, so the caller's R must match kind: a list of pattern entities for 0,
     * a list of stage entities for 1, and Int otherwise. A mismatch only fails where the result is
     * later used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: SQLiteConnection): R = when (kind) {
        0 -> connection.prepare("SELECT * FROM training_pattern ORDER BY sortOrder, id").use(::readPatternRows)
        1 -> connection.prepare("SELECT * FROM training_stage ORDER BY patternId, position").use(::readStageRows)
        else -> connection.prepare("SELECT COALESCE(MAX(sortOrder) + 1, 0) FROM training_pattern").use { statement ->
            statement.step()
            // step runs once without a check because the aggregate always yields one row. COALESCE
            // turns the NULL that MAX gives on an empty table into 0. With sortOrders 0 and 3, the
            // result is 4.
            statement.getLong(0).toInt()
        }
    } as R
}

/** The `training_pattern` rows a prepared SELECT * statement steps through. */
internal fun readPatternRows(statement: SQLiteStatement): List<TrainingPatternEntity> {
    // Columns are found by name, so their order in the table does not matter. A missing column
    // throws before any row is read.
    val idIndex = getColumnIndexOrThrow(statement, "id")
    val nameIndex = getColumnIndexOrThrow(statement, "name")
    val enabledIndex = getColumnIndexOrThrow(statement, "enabled")
    val sortOrderIndex = getColumnIndexOrThrow(statement, "sortOrder")
    val result = mutableListOf<TrainingPatternEntity>()
    // enabled is stored as an integer, and any nonzero value reads as true.
    while (statement.step()) {
        result.add(
            TrainingPatternEntity(
                statement.getLong(idIndex),
                statement.getText(nameIndex),
                statement.getLong(enabledIndex).toInt() != 0,
                statement.getLong(sortOrderIndex).toInt(),
            )
        )
    }
    return result
}

/** The `training_stage` rows a prepared SELECT * statement steps through. */
internal fun readStageRows(statement: SQLiteStatement): List<TrainingStageEntity> {
    val patternIdIndex = getColumnIndexOrThrow(statement, "patternId")
    val positionIndex = getColumnIndexOrThrow(statement, "position")
    val nameIndex = getColumnIndexOrThrow(statement, "name")
    val durationSecIndex = getColumnIndexOrThrow(statement, "durationSec")
    val targetIndex = getColumnIndexOrThrow(statement, "targetKind")
    // targetValue is the only nullable column here. isNull is checked first so that a NULL becomes
    // null rather than 0.
    val valueIndex = getColumnIndexOrThrow(statement, "targetValue")
    val scopeIndex = getColumnIndexOrThrow(statement, "scope")
    val repeatsIndex = getColumnIndexOrThrow(statement, "repeats")
    val repeatWithPreviousIndex = getColumnIndexOrThrow(statement, "repeatWithPrevious")
    val result = mutableListOf<TrainingStageEntity>()
    while (statement.step()) {
        result.add(
            TrainingStageEntity(
                statement.getLong(patternIdIndex),
                statement.getLong(positionIndex).toInt(),
                statement.getText(nameIndex),
                statement.getLong(durationSecIndex).toInt(),
                statement.getText(targetIndex),
                if (statement.isNull(valueIndex)) null else statement.getLong(valueIndex).toInt(),
                statement.getText(scopeIndex),
                statement.getLong(repeatsIndex).toInt(),
                statement.getLong(repeatWithPreviousIndex).toInt() != 0,
            )
        )
    }
    return result
}
