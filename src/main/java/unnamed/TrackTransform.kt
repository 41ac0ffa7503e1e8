package unnamed

import kotlin.coroutines.Continuation

/** What a source's observed tracks are mapped with. */
interface TrackContext {
    fun transform(source: TrackSource, tracks: Any?): Any?
}

/** Maps a source's observed tracks through [context]. */
class TrackTransform(@JvmField val context: TrackContext, @JvmField val source: TrackSource, completion: Continuation<*>?) :
    suspend (Any?) -> Any? {
    override suspend fun invoke(tracks: Any?): Any? = context.transform(source, tracks)
}
