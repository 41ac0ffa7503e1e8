/*
 * Analyses one track's tempo while holding a shared mutex: it decodes the track's URI to PCM, runs
 * TempoDetector on the samples, saves the result through the library entry, then reports progress
 * and logs timings. Analyser instances built with the same lock and atomic counters have their
 * work serialised by that lock and add to shared totals across tracks. Cancellation is checked
 * once the lock is held and again before the track counts as processed.
 */
package unnamed

import android.net.Uri
import android.util.Log
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

private class Analyser(
    private val syncLock: Mutex,
    private val track: TrackInfo,
    private val libraryEntry: LocalSyncScanner,
    private val decodeTimeTotal: AtomicLong,
    private val analyseTimeTotal: AtomicLong,
    private val tempoFoundCount: AtomicInteger,
    private val decodeFailCount: AtomicInteger,
    private val processedCount: AtomicInteger,
    private val tracks: List<TrackInfo>,
) {
    suspend fun analyseTrack() {
        syncLock.lock()
        try {
            coroutineContext.ensureActive()
            val decodeStart = System.currentTimeMillis()
            // A null uri skips decoding and is counted below as a decode failure, just like a
            // failed decode.
            val decoded = track.uri?.let { libraryEntry.clock.decode(Uri.parse(it)) }
            val decodeMs = System.currentTimeMillis() - decodeStart
            decodeTimeTotal.addAndGet(decodeMs)

            var tempo: Float? = null
            val analyseMs = when (decoded) {
                null -> {
                    decodeFailCount.incrementAndGet()
                    0L
                }

                else -> {
                    val analyseStart = System.currentTimeMillis()
                    tempo = TempoDetector
                        .detect(
                            decoded.pcm,
                            decoded.sampleRate,
                        )?.bpm
                    val ms = System.currentTimeMillis() - analyseStart
                    analyseTimeTotal.addAndGet(ms)
                    // The save runs even when tempo is null, so a decoded track with no detected
                    // tempo is still written.
                    withContext(ge2.j) {
                        libraryEntry.saveTempo(track, tempo)
                    }
                    if (tempo != null) tempoFoundCount.incrementAndGet()
                    ms
                }
            }

            coroutineContext.ensureActive()
            // The count is taken as each track finishes, so the third track to finish out of ten
            // reports 3 of 10.
            val processed = processedCount.incrementAndGet()
            libraryEntry.progressState.k(
                null,
                SyncProgress(
                    processed,
                    tracks.size,
                    track.title,
                ),
            )
            val tempoDesc = when {
                tempo != null -> "%.1f BPM".format(tempo)
                decoded == null -> "could not decode, will retry"
                else -> "no tempo"
            }
            Log.d("LocalSync", "${track.title}: $tempoDesc ($decodeMs ms decoding, $analyseMs ms analysing)")
        } finally {
            // Unlocking in finally means cancellation or an exception in decoding or saving still
            // frees the lock for the next track.
            syncLock.unlock()
        }
    }
}
