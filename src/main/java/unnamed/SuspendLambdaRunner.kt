/*
 * Three suspend bodies share one class, each a state machine with one suspension point. Variant 0
 * prepares an AnchoredDragState and runs a drag loop. Variant 1 forwards to Gate.process, and
 * variant 2 replaces a source record through TrackDao. invoke builds a fresh runner with the same
 * args and the given continuation, then starts it. state moves from 0 to 1 before each suspending
 * call, so the resume goes to branch 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// One class shared by three suspend lambdas; [variant] selects the body.
class SuspendLambdaRunner(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    completion: Continuation<Any?>?,
    @JvmField val variant: Int
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    /**
     * 0 means not yet started, 1 means resumed after the single suspending call; any other value
     * is an error.
     */
    @JvmField
    var state: Int = 0

    /**
     * A new instance per call keeps state from leaking between invocations.
     */
    override fun invoke(p1: Any?): Any? {
        val completion = p1 as Continuation<Any?>?
        return when (variant) {
            0 -> SuspendLambdaRunner(firstArg as AnchoredDragState?, secondArg, thirdArg as MotionEvent2?, completion, 0)
            1 -> SuspendLambdaRunner(firstArg as Gate?, secondArg as TrackSelection?, thirdArg as Emitter?, completion, 1)
            // Any variant above 1 is rebuilt as variant 2.
            2 -> SuspendLambdaRunner(firstArg as TrackDao?, secondArg as ScreenHost?, thirdArg as String?, completion, 2)
            else -> SuspendLambdaRunner(firstArg as TrackDao?, secondArg as ScreenHost?, thirdArg as String?, completion, 2)
        }.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                val anchoredDraggableState = firstArg as AnchoredDragState
                val motionEvent = thirdArg as MotionEvent2?
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        // The drag state is prepared with secondArg before the drag loop begins.
                        anchoredDraggableState.prepare(secondArg)
                        val dragTask = DragTask(anchoredDraggableState, 1)
                        val builder = DragCollector(motionEvent, anchoredDraggableState, null, 4)
                        // Set before calling so a later resume reaches branch 1.
                        state = 1
                        val dragLoop = Futures.runSuspend(dragTask, builder, this)
                        // If the loop finished at once, Unit is returned; otherwise suspension is
                        // signalled upward.
                        if (dragLoop !== COROUTINE_SUSPENDED) {
                            return Unit
                        }
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            1 -> {
                val gate = firstArg as Gate
                val track = secondArg as TrackSelection?
                val emitter = thirdArg as Emitter?
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        state = 1
                        // The return value of process is passed through, whether a result or the
                        // suspension marker.
                        return gate.process(track, emitter, this)

                    }
                    1 -> {
                        result.throwOnFailure()
                        // After suspension the resumed value becomes the lambda's result, unlike
                        // the other variants which return Unit.
                        return result.getOrNull()
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }

            else -> {
                val trackDao = firstArg as TrackDao?
                val screenHost = secondArg as ScreenHost?
                val file = thirdArg as String?
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        state = 1
                        // Null arguments are forwarded unchanged to replaceSourceRecord.
                        val box = TrackDao.replaceSourceRecord(trackDao, screenHost, file, this)
                        if (box !== COROUTINE_SUSPENDED) {
                            return Unit
                        }
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
