/*
 * Decodes one track's audio and detects its tempo, adding the time spent in each phase and the
 * outcome to counters shared by every job of the batch. throttle.a() is paired with throttle.c()
 * in finally, so the pair brackets the job even when it throws. A decoded track with a tempo
 * counts as a success, an undecoded one as a failure, and a decoded track with no tempo counts as
 * neither.
 */
package unnamed

import android.net.Uri
import android.util.Log
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.coroutineContext

class TempoAnalysisJob(
    @JvmField val throttle: bl2,
    @JvmField val track: Track,
    @JvmField val analyser: LocalSyncManager,
    @JvmField val decodeTotal: AtomicLong,
    @JvmField val analyseTotal: AtomicLong,
    @JvmField val successCount: AtomicInteger,
    @JvmField val failCount: AtomicInteger,
    @JvmField val attemptTotal: AtomicInteger,
    @JvmField val batch: List<Track>
) : suspend (o20) -> Unit {

    override suspend fun invoke(scope: o20) {
        throttle.a()
        try {
            cl.A(coroutineContext)
            val location = track.uri
            val decodeStart = System.currentTimeMillis()
            // A null uri skips decoding and is then handled like a decode failure.
            val decoded = location?.let { analyser.decoder.decode(Uri.parse(it)) }
            val decodeMillis = System.currentTimeMillis() - decodeStart
            decodeTotal.addAndGet(decodeMillis)
            val holder = sa2<Float>()
            val analyseMillis: Long
            if (decoded == null) {
                failCount.incrementAndGet()
                analyseMillis = 0L
            } else {
                val analyseStart = System.currentTimeMillis()
                val clip = TempoDetector.detect(decoded.samples, decoded.sampleRate)
                holder.j = clip?.bpm
                analyseMillis = System.currentTimeMillis() - analyseStart
                analyseTotal.addAndGet(analyseMillis)
                k11.X(
                    mu1.k,
                    y(
                        analyser,
                        track,
                        holder,
                        null,
                        20
                    )
                )
                if (holder.j != null) {
                    successCount.incrementAndGet()
                }
            }
            cl.A(coroutineContext)
            // Every job that gets this far increments attemptTotal, whether or not decoding
            // worked, so with no errors the progress index runs from 1 up to batch.size.
            val index = attemptTotal.incrementAndGet()
            val id = track.id
            analyser.progress.i(null, SyncProgress(index, batch.size, id))
            val bpm = holder.j
            val status = if (bpm == null) {
                if (decoded == null) "could not decode, will retry" else "no tempo"
            } else {
                // For example, a bpm of 120.0 gives "120.0 BPM"; the default locale sets the
                // decimal separator.
                String.format("%.1f BPM", bpm)
            }
            Log.d(
                "LocalSync",
                "$id: $status ($decodeMillis ms decoding, $analyseMillis ms analysing)"
            )
        } finally {
            throttle.c()
        }
    }
}
