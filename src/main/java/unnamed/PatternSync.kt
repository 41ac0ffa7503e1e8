/*
 * Merges a list of incoming training patterns into the stored ones, matching them by name
 * regardless of case and surrounding spaces. syncPatterns reads the stored patterns once, then
 * updates each match or hands each new pattern to upsertPattern, counting both outcomes into a
 * SyncResult. upsertPattern fetches an order value for unsaved patterns before saving, and both
 * save paths go through repository.savePattern in a transaction. repository must be assigned
 * before either call.
 */
package unnamed

import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.calretor.data.local.TrainingPatternEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class PatternSync {
    lateinit var repository: TrainingDao_Impl
    @JvmField var patterns: Flow<List<TrainingPattern>>? = null

    suspend fun syncPatterns(patterns: List<TrainingPattern>): SyncResult {
        var insertedCount = 0
        var updatedCount = 0

        // This snapshot is not refreshed inside the loop, so two incoming patterns with the same
        // key are both inserted.
        val existingPatterns = createFlow(
            repository.database, false,
            arrayOf("training_pattern"),
            PatternQueries<List<TrainingPatternEntity>>(0)
        ).first()
        // With stored duplicates such as "Run" and " run ", the later one wins the key "run".
        val existingByName = existingPatterns.associateBy { it.name.trim().lowercase() }

        patterns.forEach { pattern ->
            val key = pattern.name.trim().lowercase()
            val existing = existingByName[key]
            if (existing != null) {
                // A stored pattern with the same name keeps its id and order value.
                val updated = pattern.copy(
                    id = existing.id,
                    sortOrder = existing.sortOrder
                )
                performInTransactionSuspending(repository.database) { repository.savePattern(updated) }
                updatedCount += 1
            } else {
                // Id 0 makes upsertPattern treat the pattern as unsaved.
                val inserted = pattern.copy(id = 0)
                upsertPattern(inserted)
                insertedCount += 1
            }
        }

        return SyncResult(inserted = insertedCount, updated = updatedCount)
    }

    suspend fun upsertPattern(pattern: TrainingPattern): Any? {
        var toSave = pattern
        if (pattern.id == 0L) {
            // Patterns that are not stored yet get their order value from a query first.
            val order = performSuspending(repository.database, true, false, PatternQueries<Any>(2)) as Number
            toSave = pattern.copy(sortOrder = order.toInt())
        }
        return performInTransactionSuspending(repository.database) { repository.savePattern(toSave) }
    }

    /** How many patterns [syncPatterns] inserted and how many it updated. */
    data class SyncResult(val inserted: Int, val updated: Int)
}
