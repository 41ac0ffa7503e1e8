package unnamed

/** A backup's tracks can't be restored while a scan runs (LibrarySync.syncAll). */
class SyncInProgressException(message: String) : IllegalStateException(message)
