package unnamed

import app.calretor.data.local.Track

/** Where a stored track's file is: its URI and size (null when unknown). */
data class TrackLocation(val source: RequestKey, val trackId: String, val uri: String?, val size: Long?)

/** A stored track with the document id its URI names (null when the URI is not a document URI). */
data class TrackDocument(val documentId: String?, val track: Track)

/** How many of the tracks stored before a scan are still there after it, of [total]. */
data class KeptTracks(val kept: Int, val total: Int)
