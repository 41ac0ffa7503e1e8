package unnamed

/** The kind of music source; stored by name in the `sourceId` columns. */
enum class RequestKey { LOCAL_FILE }
