package unnamed

import java.io.FileNotFoundException

/**
 * Reads the content stored under [key] in [storage]. Once [close] has been
 * called, further reads fail.
 */
open class ScopedResourceHolder(
    val storage: FileStore,
    val key: StoragePath,
) : ReadScope {

    val closedFlag = CloseFlag()

    override fun close() {
        closedFlag.closed.set(true)
    }

    companion object {
        /**
         * Parses the content under the holder's key and closes the input afterwards.
         * Throws if the scope has already been closed. When the file is missing, a
         * fallback value is returned, unless the file turns out to exist, in which
         * case the error is rethrown.
         */
        suspend fun useScoped(holder: ScopedResourceHolder): Any {
            // Checked before opening the source, so a closed holder never touches storage.
            if (holder.closedFlag.closed.get()) {
                error("This scope has already been closed.")
            }
            return try {
                val resource = BufferedInput(holder.storage.source(holder.key))
                // use closes the input even when parsing throws.
                resource.use { PayloadParser.parse(it) }
            } catch (e: FileNotFoundException) {
                // If the key exists, the open failed for another reason, so only a truly absent
                // file yields the fallback.
                if (holder.storage.exists(holder.key)) {
                    throw e
                }
                FallbackValue(true)
            }
        }
    }
}
