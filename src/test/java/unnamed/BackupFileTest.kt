/*
 * Checks the JSON that BackupFile.toJson writes. The output carries a format marker, settings,
 * training patterns with their stages, and track entries per source, and absent values are left
 * out rather than written as null.
 */
package unnamed

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackupFileTest {
    @Test
    fun writesTheBackupFormatLeavingOutWhatIsAbsent() {
        val pattern = TrainingPattern(
            7L, "Intervals", true, 0,
            listOf(StageConfig("Warm up", 300, FollowCadence, TrackMode.EveryTrack, 1, false), StageConfig("Fast", 60, FixedCadence(175), TrackMode.OneTrack, 4, true)),
        )
        val tracks = mapOf(
            "LOCAL_FILE" to listOf(
                ParsedEntry("content://a", 4_000_000L, "Song", "Artist", 171.5f, 12_000, "ISRC1", 99L),
                ParsedEntry("content://b", null, "Other", "Band", null, null, null, null),
            ),
        )
        val json = JSONObject(BackupFile(1_000L, "1.0", mapOf("bpm_threshold" to 5), listOf(pattern), tracks).toJson())
        assertEquals(1, json.getInt("calretorBackup"))
        assertEquals(5, json.getJSONObject("settings").getInt("bpm_threshold"))
        val stages = json.getJSONArray("trainingPatterns").getJSONObject(0).getJSONArray("stages")
        // FollowCadence carries no number, so its stage has no value key, while FixedCadence(175)
        // writes 175.
        assertFalse(stages.getJSONObject(0).has("value"))
        assertEquals(175, stages.getJSONObject(1).getInt("value"))
        val entries = json.getJSONObject("tracks").getJSONArray("LOCAL_FILE")
        // The float 171.5f is exactly representable, so a zero tolerance works.
        assertEquals(171.5, entries.getJSONObject(0).getDouble("bpm"), 0.0)
        // The second entry's null fields are all dropped, leaving only artist, id and title.
        assertEquals(listOf("artist", "id", "title"), entries.getJSONObject(1).keys().asSequence().sorted().toList())
        // Without patterns the key is left out.
        assertFalse(JSONObject(BackupFile(1_000L, "1.0", emptyMap<String, Any>(), null, emptyMap()).toJson()).has("trainingPatterns"))
    }
}
