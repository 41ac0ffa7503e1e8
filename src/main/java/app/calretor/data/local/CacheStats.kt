package app.calretor.data.local

/** One source's track counts: all, discovered, without tempo, and when the oldest discovered track came. */
class CacheStats {
    @JvmField var total: Int = 0
    @JvmField var discovered: Int = 0
    @JvmField var withoutTempo: Int = 0
    @JvmField var oldestDiscoveredAt: Long? = null
}
