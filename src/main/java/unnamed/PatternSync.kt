package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class PatternSync {
    lateinit var repository: PatternRepository
    var patternsFlow: Flow<List<StoredPattern>>? = null

    suspend fun syncPatterns(patterns: List<TrainingSession>): SyncResult {
        var insertedCount = 0
        var updatedCount = 0

        // The stored patterns are read once before the loop. Inserts made here are not added to
        // the map, so two incoming patterns with the same key are both inserted.
        val existingPatterns = RoomFlows.createFlow(
            repository.database,
            arrayOf("training_pattern"),
            PatternQueries(0)
        ).first()
        // Names match after trimming and lowercasing, so " Tempo Run" and "tempo run" share the
        // key "tempo run". If stored patterns share a key, associateBy keeps the last one.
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
                RoomCalls.inTransaction(RepositoryTask(9, null, repository, updated), repository.database)
                updatedCount += 1
            } else {
                // An id of 0 marks the pattern as new, so upsertPattern assigns it an order value.
                val inserted = pattern.copy(id = 0)
                upsertPattern(inserted)
                insertedCount += 1
            }
        }

        return SyncResult(inserted = insertedCount, updated = updatedCount)
    }

    suspend fun upsertPattern(pattern: TrainingSession): Any? {
        var toSave = pattern
        if (pattern.id == 0L) {
            // Patterns that are not stored yet get their order value from a query first.
            val order = RoomCalls.query(PatternQueries(2), repository.database, true, false) as Number
            toSave = pattern.copy(sortOrder = order.toInt())
        }
        return RoomCalls.inTransaction(RepositoryTask(9, null, repository, toSave), repository.database)
    }
}
