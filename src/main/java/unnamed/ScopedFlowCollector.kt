/*
 * Two FlowCollector behaviours chosen by variant, with the four untyped args meaning different
 * things per branch. Variant 0 runs a block for the latest value only. It cancels and awaits the
 * previous job, then launches a new ScopeBlock. Any other variant treats each emission as a
 * Boolean focus flag and starts or stops text input.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

class ScopedFlowCollector(@JvmField val variant: Int) : FlowCollector<Any?> {
    @JvmField
    var firstArg: Any? = null
    @JvmField
    var secondArg: Any? = null
    @JvmField
    var thirdArg: Any? = null
    @JvmField
    var fourthArg: Any? = null


    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                val scopeHolder = firstArg as ScopeHolder
                val previousJob = scopeHolder.job as Job?
                if (previousJob != null) {
                    previousJob.cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
                    previousJob.join()
                }
                // UNDISPATCHED runs the new block in this thread until its first suspension; its
                // job is stored for the next emission to cancel.
                scopeHolder.job = Futures.launch(
                    secondArg as Scope?,
                    null,
                    CoroutineStart.UNDISPATCHED,
                    ScopeBlock(thirdArg as LatestTransformFlow?, fourthArg as FlowCollector<Any?>?, value, null),
                    1
                )
            }

            else -> {
                // Non-Boolean values throw ClassCastException here.
                val booleanValue = (value as Boolean)
                val textFieldState = thirdArg as TextFieldState
                val textLayoutHolder = firstArg as TextLayoutHolder
                // Input starts only when the flag is true and layout is ready; otherwise any
                // active input is stopped.
                if (booleanValue && textLayoutHolder.isReady()) {
                    TextInputHelper.startInput(
                        secondArg as TextInputService?,
                        textLayoutHolder,
                        textFieldState.currentValue(),
                        fourthArg as ImeActionHandler?,
                        textFieldState.imeOptions
                    )
                } else {
                    TextInputHelper.stopInput(textLayoutHolder)
                }
            }
        }
    }
}
