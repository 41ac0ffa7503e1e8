package unnamed

import android.content.Context
import android.net.Uri

// The app's parts that TaskContinuation.java's variants reach, under the names they give them.

/** The local source as the older object graph built it (AppSingletonProvider's case 4): variant 5 reads a file's length with its context. */
class LocalMediaRepository {
    lateinit var context: Context
}

/** A music folder as the older folders screen listed it (variant 4): its tree URI, name, file count and access. */
class i31(@JvmField val a: String, @JvmField val b: String, @JvmField val c: Int?, @JvmField val d: py0)

/** The access held to a folder. */
enum class py0 { NONE, READ, READ_WRITE }

/** A folder's audio files ([c]), as variant 4 counts them. */
class FolderListing(@JvmField val c: Collection<*>)

/** Reads a granted folder's listing (a). */
class g33(private val indexer: FolderIndexer) {
    fun a(uri: Uri) = FolderListing(indexer.index(uri).files.values)
}
