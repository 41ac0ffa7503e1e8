/*
 * Walks an array of step kinds in order and, for each element, does nothing, calls applyAt or
 * calls resetAt on the driver, passing that element's position.
 */
package unnamed

class EnumStepRunner(
    private val initialSteps: Array<StepKind>,
    private val initialDriver: StepHandler,
    private val initialTarget: DbConnection,
) : suspend (StepScope) -> Unit {

    override suspend fun invoke(scope: StepScope) {
        var index = 0
        val kinds = initialSteps
        val length = kinds.size
        var position = 0
        while (index < length) {
            val item = position + 1
            // Position always equals the index, so [kind 1, kind 0, kind 2] calls applyAt(target,
            // 0) and then resetAt(target, 2). An ordinal above 2 throws.
            when (kinds[index].ordinal) {
                0 -> {
                }
                1 -> {
                    initialDriver.applyAt(initialTarget, position)
                }
                2 -> {
                    initialDriver.resetAt(initialTarget, position)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            index++
            position = item
        }
    }
}
