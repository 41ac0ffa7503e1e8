// Type aliases for renamed library types that the first commit's Kotlin files name (no stand-in code).
package unnamed

typealias InsertAdapter = androidx.room.EntityInsertAdapter<Any>
typealias ServiceScope = kotlinx.coroutines.CoroutineScope
// TrackDao's adapter fields: Room's entity adapters (TrackAdapters.kt holds the concrete ones).
typealias TrackAdapter = androidx.room.EntityUpsertAdapter<app.calretor.data.local.Track>
typealias TrackLinkAdapter = androidx.room.EntityInsertAdapter<app.calretor.data.local.PlaylistTrack>
typealias PlaylistAdapter = androidx.room.EntityInsertAdapter<Playlist>
typealias ga0 = androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
typealias lk2 = Pair<String, Any>
// TempoTrackSelector's tie-break among equally played tracks: Kotlin's Random.
typealias TieBreaker = kotlin.random.Random
// PlaybackController.boogaloo writes Room's master table through the support database.
typealias SqlDatabase = androidx.sqlite.db.SupportSQLiteDatabase
