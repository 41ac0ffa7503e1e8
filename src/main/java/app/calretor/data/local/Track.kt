package app.calretor.data.local

import unnamed.RequestKey
import unnamed.TempoSource
import unnamed.TrackOrigin

/** A row of table `track`, keyed by [sourceId] and [trackId]; enums are stored by name. */
data class Track(
    val sourceId: RequestKey,
    val trackId: String,
    val reccoBeatsId: String?,
    val isrc: String?,
    val name: String,
    val artistName: String,
    val artistId: String?,
    val albumArtUrl: String?,
    val tempo: Float?,
    val tempoSource: TempoSource?,
    val introMs: Int?,
    val origin: TrackOrigin,
    val fileUri: String?,
    val fileSize: Long?,
    val addedAt: Long,
    val fetchedAt: Long,
    val lastPlayedAt: Long,
)
