package unnamed

import app.calretor.data.local.Track

/** How many files the analysis phase decodes and analyses at a time. */
const val analysisConcurrency = 2

/** Works out a decoded clip's tempo with TempoDetector; null when it finds none. */
class TempoAnalyzer {
    fun analyse(audio: AudioClip): Float? = TempoDetector.detect(audio.samples, audio.sampleRate)?.bpm
}

/** Stores the tempo the analysis found for a track, marked as analysed. */
class BpmStore {
    lateinit var trackDao: TrackDao

    suspend fun save(source: RequestKey, track: Track, tempo: Float) {
        trackDao.updateTempo(source, track.trackId, tempo, TempoSource.ANALYSED)
    }
}
