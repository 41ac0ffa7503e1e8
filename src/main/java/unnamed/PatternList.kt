package unnamed

/** The training patterns' view model: the stored patterns with their stages. */
class PatternList : ServiceBase() {
    lateinit var patternSync: PatternSync
    lateinit var patterns: DatabaseHolder

    /** The patterns' DAO. */
    val dao: TrainingDao_Impl get() = patternSync.repository
    val repository: TrainingDao_Impl get() = patternSync.repository
}
