/*
 * Wraps the held value as an error when local, else success, and hands it to the optional handler.
 */
package unnamed

public class EmitWrappedValue(
    private val stateRef: MutableStateHolder,
    private val isLocal: Boolean,
    private val handler: ProcessorHolder?,
): suspend (ServiceScope) -> Unit {

    override suspend fun invoke(scope: ServiceScope) {
        val data = stateRef.value as ValueBox? ?: return
        val newValue : WrappedValue = if (isLocal) {
            ErrorValue(data)
        } else {
            SuccessValue(data)
        }

        handler?.process(newValue)

        // Cleared so a later run returns early at the null check.
        stateRef.value = null
    }
}
