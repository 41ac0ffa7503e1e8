/*
 * Swaps the holder to a new ValueBox of amount. Any previous value is first wrapped in a
 * SuccessValue and cleared, and both emits are skipped when sink is null.
 */
package unnamed

class StateValueUpdater(
    private val target: MutableStateHolder,
    private val amount: Long,
    private val sink: InteractionSink?,
) {
    suspend operator fun invoke(): Unit {
        val current = target.value
        if (current != null) {
            val success = SuccessValue(current)
            sink?.emit(success)
            target.value = null
        }
        val value = ValueBox(amount)
        sink?.emit(value)
        target.value = value
    }
}
