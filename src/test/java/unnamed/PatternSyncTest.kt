/*
 * Tests PatternSync over an in-memory Room database: upserts, the name-matching sync of incoming
 * patterns, the combined patterns flow and PatternLookup. The patterns flow combines a query flow
 * on training_pattern with one on training_stage through PatternsWithStages. Each first()
 * therefore returns the patterns as of the writes made so far. pattern() builds patterns with id 0
 * and sort order 0, and upsertPattern stores such a pattern as a new row.
 */
package unnamed

import androidx.room.Room
import androidx.room.coroutines.createFlow
import app.calretor.data.local.AppDatabase
import app.calretor.data.local.TrainingPatternEntity
import app.calretor.data.local.TrainingStageEntity
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PatternSyncTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    // Wired as AppSingletonProvider builds the training repository: the DAO, and the pattern rows
    // combined with the stage rows.
    private val sync = PatternSync().apply {
        repository = db.trainingDao()
        patterns = combine(
            createFlow(repository.database, false, arrayOf("training_pattern"), PatternQueries<List<TrainingPatternEntity>>(0)),
            createFlow(repository.database, false, arrayOf("training_stage"), PatternQueries<List<TrainingStageEntity>>(1)),
            PatternsWithStages(),
        )
    }

    /**
     * The three stages use the three cadence kinds, so the round trips cover follow, offset and
     * fixed cadences.
     */
    private val warmUp = StageConfig("Warm up", 300, FollowCadence, TrackMode.EveryTrack, 1, false)
    private val push = StageConfig("Push", 60, OffsetCadence(10), TrackMode.OneTrack, 4, false)
    private val steady = StageConfig("Steady", 120, FixedCadence(170), TrackMode.EveryTrack, 4, true)

    private fun pattern(name: String, vararg stages: StageConfig) = TrainingPattern(0, name, true, 0, stages.toList())

    @After
    fun close() = db.close()

    @Test
    fun syncPatternsMergesByTrimmedLowerCaseName() = runBlocking {
        sync.upsertPattern(pattern("Tempo Run", warmUp))
        sync.upsertPattern(pattern("Easy", warmUp))
        // This is a snapshot taken before the sync, used to compare ids and order afterwards.
        val stored = sync.patterns!!.first()

        // " tempo RUN " matches the stored "Tempo Run" after trimming and lowercasing, so that row
        // is updated. "Intervals" matches nothing and is inserted, and "Easy" is not in the list
        // and stays as it was.
        val result = sync.syncPatterns(
            listOf(
                TrainingPattern(99, " tempo RUN ", false, 7, listOf(push, steady)),
                pattern("Intervals", push),
            )
        )

        assertEquals(PatternSync.SyncResult(inserted = 1, updated = 1), result)
        val (tempo, easy, intervals) = sync.patterns!!.first()
        // The update keeps the stored id and order and takes the rest, stages included.
        assertEquals(TrainingPattern(stored[0].id, " tempo RUN ", false, 0, listOf(push, steady)), tempo)
        assertEquals(stored[1], easy)
        // The inserted pattern gets the id after the last stored one and sort order 2, after the
        // stored 0 and 1, rather than the 0 it came with.
        assertEquals(TrainingPattern(stored[1].id + 1, "Intervals", true, 2, listOf(push)), intervals)
    }

    @Test
    fun upsertPatternGivesANewPatternTheNextSortOrder() = runBlocking {
        val firstId = sync.upsertPattern(pattern("First")) as Long
        val secondId = sync.upsertPattern(pattern("Second")) as Long

        // New patterns take sort orders 0 and 1 in the order they were inserted.
        assertEquals(listOf(firstId to 0, secondId to 1), sync.patterns!!.first().map { it.id to it.sortOrder })
        // A stored pattern keeps the order it carries.
        sync.upsertPattern(TrainingPattern(firstId, "First", true, 5, emptyList()))
        // With First at 5, Second now comes first, so the flow lists patterns by sort order.
        assertEquals(listOf("Second", "First"), sync.patterns!!.first().map { it.name })
    }

    @Test
    fun patternsFlowEmitsPatternsWithTheirStagesInOrder() = runBlocking {
        // savePattern writes each pattern with the sort order it carries. Later, at 3, is saved
        // before Earlier, at 1, yet comes out second.
        val laterId = sync.repository.savePattern(TrainingPattern(0, "Later", true, 3, listOf(steady, push, warmUp)))
        val earlierId = sync.repository.savePattern(TrainingPattern(0, "Earlier", true, 1, listOf(push)))

        // The stages come back in the order they were saved.
        assertEquals(
            listOf(
                TrainingPattern(earlierId, "Earlier", true, 1, listOf(push)),
                TrainingPattern(laterId, "Later", true, 3, listOf(steady, push, warmUp)),
            ),
            sync.patterns!!.first(),
        )
    }

    @Test
    fun patternLookupReadsOnePatternWithItsStagesOrNothing() = runBlocking {
        val id = sync.upsertPattern(pattern("Tempo Run", warmUp, push)) as Long

        assertEquals(listOf(warmUp, push), PatternLookup(sync.repository, id)()!!.stages)
        // An id with no row gives null.
        assertNull(PatternLookup(sync.repository, id + 1)())
    }
}
