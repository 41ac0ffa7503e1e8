package unnamed

/**
 * What restoring a backup's tracks gives (LibrarySync.syncAll, summed over sources): [updated]
 * tracks found again, [created] not found (or of a source with no scanner), [untouched] given back
 * their BPM, [removed] given back their intro mark, [skipped] found again with a BPM in the backup.
 */
data class TrackList(
    val updated: Int = 0,
    val created: Int = 0,
    val untouched: Int = 0,
    val removed: Int = 0,
    val skipped: Int = 0,
)
