package unnamed

/** Reads one pattern with its stages by id, or null when there is none; run inside a transaction. */
class PatternLookup(
    private val repository: TrainingDao_Impl,
    private val patternId: Long,
) : suspend () -> TrainingPattern? {
    override suspend fun invoke(): TrainingPattern? {
        val pattern = repository.getPattern(patternId) ?: return null
        return TrainingPattern(pattern, repository.getStages(patternId))
    }
}
