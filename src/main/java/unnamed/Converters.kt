package unnamed

/** The session DAO's type converters: a source is stored by its name in the `sourceId` columns. */
object Converters {
    @JvmStatic fun fromSource(source: RequestKey): String = source.name

    @JvmStatic fun fromId(id: String): RequestKey = RequestKey.valueOf(id)
}
