/*
 * Holds one backup snapshot (export time, app version, a settings map, optional training patterns
 * and per-key lists of parsed track entries) and turns it into indented JSON text with org.json.
 * toJson builds one root object. It copies each settings entry unchanged, reads every pattern's
 * stages through their stage entities, and groups track entries into arrays under their map keys.
 * Optional fields are written only when non-null, so a reader must treat a missing key as no
 * value. equals and hashCode both use all five fields.
 */
package unnamed;

import app.calretor.data.local.TrainingStageEntity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BackupFile {
   public final long exportedAt;
   public final String appVersion;
   /**
    * Raw map: toJson casts each key to String, so a non-String key fails with a
    * ClassCastException, while values go to JSONObject.put unchanged.
    */
   public final Map settings;
   /**
    * May be null, and toJson then leaves out the trainingPatterns key entirely; an empty list
    * instead gives an empty array.
    */
   public final List<TrainingPattern> trainingPatterns;
   /**
    * Each key becomes one property of the tracks object, holding that key's entries as an array;
    * toJson and hashCode read the map directly, so it must not be null.
    */
   public final Map<String, List<ParsedEntry>> tracks;

    public BackupFile(long exportedAt, String appVersion, Map settings, List<TrainingPattern> trainingPatterns, Map<String, List<ParsedEntry>> tracks) {
        super();
        this.exportedAt = exportedAt;
        this.appVersion = appVersion;
        this.settings = settings;
        this.trainingPatterns = trainingPatterns;
        this.tracks = tracks;
    }

    public final String toJson() {
        try {
            JSONObject root = new JSONObject();
            root.put("calretorBackup", 1);
            root.put("app", this.appVersion);
            root.put("exportedAt", this.exportedAt);
            JSONObject settingsObj = new JSONObject();

            for (Map.Entry entry : (Set<Map.Entry>) this.settings.entrySet()) {
                settingsObj.put((String) entry.getKey(), entry.getValue());
            }

            root.put("settings", settingsObj);

            Iterable<TrainingPattern> patterns = this.trainingPatterns;
            if (patterns != null) {
                // Presizes to the pattern count, or to 10 when the iterable is not a Collection.
                ArrayList<JSONObject> patternArray = new ArrayList(CollectionsKt.collectionSizeOrDefault(patterns, 10));

                for (TrainingPattern p : (Iterable<TrainingPattern>) patterns) {
                    JSONObject pObj = new JSONObject();
                    pObj.put("name", p.name);
                    pObj.put("enabled", p.enabled);

                    Iterable stages = p.stages;
                    ArrayList<JSONObject> stagesArray = new ArrayList(CollectionsKt.collectionSizeOrDefault(stages, 10));

                    // Counts stage positions; the negative check below trips only after the count
                    // wraps past Integer.MAX_VALUE.
                    int index = 0;
                    for (Object stage : stages) {
                        int next = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }

                        // Converts the config to a stage entity only to read its fields. The first
                        // argument is 0 and the second is the stage's position. Neither is written
                        // out, so order in stagesArray is what records stage order.
                        TrainingStageEntity data = ((StageConfig) stage).toStage(0L, index);
                        JSONObject stageObj = new JSONObject();
                        stageObj.put("name", data.name);
                        stageObj.put("durationSec", data.durationSec);
                        stageObj.put("target", data.target);
                        // A stage whose value is null produces an object with no value key at all.
                        if (data.value != null) {
                            stageObj.put("value", data.value.intValue());
                        }

                        stageObj.put("scope", data.scope);
                        stageObj.put("repeats", data.repeats);
                        stageObj.put("repeatWithPrevious", data.repeatWithPrevious);
                        stagesArray.add(stageObj);
                        index = next;
                    }

                    pObj.put("stages", new JSONArray(stagesArray));
                    patternArray.add(pObj);
                }

                root.put("trainingPatterns", new JSONArray(patternArray));
            }

            JSONObject tracksObj = new JSONObject();

            for (Map.Entry<String, List<ParsedEntry>> entry : (Set<Map.Entry<String, List<ParsedEntry>>>) this.tracks.entrySet()) {
                String key = entry.getKey();
                Iterable entries = entry.getValue();
                ArrayList<JSONObject> arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));

                for (ParsedEntry e : (Iterable<ParsedEntry>) entries) {
                    JSONObject obj = new JSONObject();
                    obj.put("id", e.id);
                    // Each optional field (size, bpm, introMs, isrc, analysedAt) is added only
                    // when non-null, so an entry with only id, title and artist set yields a
                    // three-key object.
                    if (e.size != null) {
                        obj.put("size", e.size.longValue());
                    }

                    obj.put("title", e.title);
                    obj.put("artist", e.artist);
                    if (e.bpm != null) {
                        obj.put("bpm", Float.valueOf(e.bpm.floatValue()));
                    }

                    if (e.introMs != null) {
                        obj.put("introMs", e.introMs.intValue());
                    }

                    if (e.isrc != null) {
                        obj.put("isrc", e.isrc);
                    }

                    if (e.analysedAt != null) {
                        obj.put("analysedAt", e.analysedAt.longValue());
                    }

                    arrayList.add(obj);
                }

                tracksObj.put(key, new JSONArray(arrayList));
            }

            root.put("tracks", tracksObj);

            // Indents each nested level by one space.
            String json = root.toString(1);
            json.getClass();
            return json;
        } catch (Throwable thrown) {
            // Whatever building the tree throws leaves this method unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return "BackupFile(exportedAt=" + this.exportedAt + ", appVersion=" + this.appVersion + ", settings=" + this.settings + ", trainingPatterns=" + this.trainingPatterns + ", tracks=" + this.tracks + ")";
    }

   @Override
   public final int hashCode() {
      // Folds the fields in declaration order with factor 31; a null trainingPatterns counts as 0,
      // matching equals, which treats two nulls as equal.
      int hash = (Long.hashCode(this.exportedAt) * 31 + this.appVersion.hashCode()) * 31;
      hash = (this.settings.hashCode() + hash) * 31;
      hash = (hash + (this.trainingPatterns == null ? 0 : this.trainingPatterns.hashCode())) * 31;
      return this.tracks.hashCode() + hash;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BackupFile)) {
         return false;
      } else {
         BackupFile backup = (BackupFile)other;
         if (this.exportedAt != backup.exportedAt) {
            return false;
         } else if (!Intrinsics.areEqual(this.appVersion, backup.appVersion)) {
            return false;
         } else if (!Intrinsics.areEqual(this.settings, backup.settings)) {
            return false;
         } else if (!Intrinsics.areEqual(this.trainingPatterns, backup.trainingPatterns)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.tracks, backup.tracks);
         }
      }
   }

    // rethrows checked JSON exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
