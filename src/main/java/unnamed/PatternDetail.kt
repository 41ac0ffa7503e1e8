package unnamed

/** A training pattern's editor view model: the pattern [patternId] (0 for a new one) as loaded ([uiState]). */
class PatternDetail : ServiceBase() {
    lateinit var patternSync: PatternSync
    @JvmField var patternId = 0L
    lateinit var state: MutableValueFlow
    lateinit var uiState: DatabaseHolder
}
