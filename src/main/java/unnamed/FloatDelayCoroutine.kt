package unnamed

/**
 * Coroutine that moves [source] by [delay].
 *
 * @param source The position state to move
 * @param delay The amount to move by
 * @param threshold Not used by this step
 */
class FloatDelayCoroutine(
    private val source: PositionState,
    private val delay: Float,
    private val threshold: Float,
) {

    suspend operator fun invoke(scope: ServiceScope) {
        // Only delay is applied here; threshold has no part in the move.
        PositionStates.moveBy(source, delay)
    }
}
