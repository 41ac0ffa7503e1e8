/*
 * Picks an action by kind: zero runs a downloader task on the main dispatcher, and any other value
 * sends the downloader a DownloaderUpdate built from 2.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActionCoroutine(
	val owner: LocalMediaRepository,
	val kind: Byte
) {

	suspend operator fun invoke() {
		when (kind.toInt()) {
			0 -> {
				val downloader = owner.downloader
				// The immediate dispatcher runs the task without re-dispatching when already on
				// the main thread.
				withContext(Dispatchers.Main.immediate) {
					DownloaderMainTask(downloader).invoke(this)
				}
			}
			else -> {
				val downloader = owner.downloader
				downloader.update(DownloaderUpdate(2))
			}
		}
	}

}
