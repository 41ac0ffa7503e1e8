/*
 * Rebuilds a BackupFile from its JSON text. Settings become a map of raw JSON values, each
 * training pattern becomes a TrainingPattern whose stages are StageConfigs, and each source's
 * track list becomes ParsedEntry records. Required keys are read with get calls, which throw
 * JSONException when absent.
 */
package unnamed

import app.calretor.data.local.TrainingStageEntity
import org.json.JSONObject

/** Reads a backup back from the JSON that [BackupFile.toJson] writes; keys it leaves out read as null. */
fun readBackup(json: String): BackupFile {
    // Malformed text throws here, so a broken backup fails whole instead of yielding a partial
    // file.
    val root = JSONObject(json)
    val settingsObj = root.getJSONObject("settings")
    // Values stay as org.json parsed them (Integer, Boolean, String…), so their typing is left to
    // the caller.
    val settings = settingsObj.keys().asSequence().associateWith { settingsObj.get(it) }
    // A backup without "trainingPatterns" gives null patterns, not an empty list.
    val patterns = root.optJSONArray("trainingPatterns")?.let { array ->
        (0 until array.length()).map { i ->
            val p = array.getJSONObject(i)
            val stages = p.getJSONArray("stages")
            // Stages come back through their rows, at their position in the array.
            val configs = (0 until stages.length()).map { position ->
                val s = stages.getJSONObject(position)
                StageConfig(
                    TrainingStageEntity(
                        0L, position, s.getString("name"), s.getInt("durationSec"), s.getString("target"),
                        if (s.has("value")) s.getInt("value") else null, s.getString("scope"), s.getInt("repeats"),
                        s.getBoolean("repeatWithPrevious"),
                    )
                )
            }
            // Id 0: not stored yet (PatternSync.syncPatterns merges it by name).
            TrainingPattern(0L, p.getString("name"), p.getBoolean("enabled"), 0, configs)
        }
    }
    val tracksObj = root.getJSONObject("tracks")
    // Each key names a source, and its entries keep their array order.
    val tracks = tracksObj.keys().asSequence().associateWith { source ->
        val array = tracksObj.getJSONArray(source)
        (0 until array.length()).map { i ->
            val e = array.getJSONObject(i)
            ParsedEntry(
                e.getString("id"),
                if (e.has("size")) e.getLong("size") else null,
                e.getString("title"),
                e.getString("artist"),
                if (e.has("bpm")) e.getDouble("bpm").toFloat() else null,
                if (e.has("introMs")) e.getInt("introMs") else null,
                if (e.has("isrc")) e.getString("isrc") else null,
                if (e.has("analysedAt")) e.getLong("analysedAt") else null,
            )
        }
    }
    return BackupFile(root.getLong("exportedAt"), root.getString("app"), settings, patterns, tracks)
}
