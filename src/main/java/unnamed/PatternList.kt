package unnamed

/** The training patterns' view model: the stored patterns with their stages. */
class PatternList : ServiceBase() {
    lateinit var patternSync: PatternSync
    lateinit var patterns: DatabaseHolder
}
