/*
 * Runs many small suspending jobs through one resumable state machine. `caseIndex` picks the job,
 * and `label` records where a paused job should pick up again. `invoke` checks the type of the
 * incoming argument, asks `create` for a fresh instance that carries the same captured value, and
 * starts that copy at label 0. Each body in `invokeSuspend` returns `COROUTINE_SUSPENDED` when a
 * call it makes pauses. When resumed, it rereads its inputs from `receiver` and `captured`, and
 * `receiver` also keeps values it will need later. The jobs cover gesture detection, tracking an
 * anchor's position each frame, building image requests, database and flow work, sampling playback
 * every 30 seconds, starting a triage service from playlist tracks, and draining a channel.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import app.calretor.data.local.AppDatabase
import app.calretor.data.local.Track
import app.calretor.service.LocalScanService
import app.calretor.service.RunningService
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Body shared by many two-argument suspend lambdas; [caseIndex] selects which one runs.
 * [receiver] holds the lambda's first argument (or a captured owner), [captured] the captured value.
 */
class CoroutineTask : SuspendLambdaBase, TwoArgFunction {
    /**
     * Resume point of the current job. A fresh instance from `create` starts at 0. Each body sets
     * the next value before any call that may pause, so a later resume enters the matching branch.
     * Any value a case does not expect ends in `illegalState` with the resume-before-invoke
     * message and a null return.
     */
    var label: Int = 0
    /**
     * Fixed at construction and read by `invoke`, `create` and `invokeSuspend` to pick the cast,
     * the copy and the body. A value outside 0..28 takes the fallback branch in all three, and
     * `create` turns it into 29.
     */
    val caseIndex: Int
    /**
     * The value the job closes over. Each case casts it to its own type, for example a `Uri` for
     * 15 or a `ChannelWorker` for 29. It is never reassigned once constructed.
     */
    val captured: Any?
    var receiver: Any? = null

    /**
     * Builds a case-10 job. The database becomes `receiver` and the block becomes `captured`, so
     * the body can open a connection on that database. `create` uses this same constructor again
     * for case 10.
     */
    constructor(continuation: q60, block: DatabaseBlock, database: AppDatabase) : super(2, continuation) {
        caseIndex = 10
        receiver = database
        captured = block
    }

    /**
     * Leaves `receiver` null. Cases that take the call argument get it set right after
     * construction through `also` in `create`. Cases 24 and 29 start with it null and only write
     * to it themselves before reading it back.
     */
    constructor(caseIndex: Int, continuation: q60?, captured: Any?) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.captured = captured
    }

    /**
     * Used when the job's owner, not the call argument, becomes `receiver`. `create` copies this
     * instance's `receiver` into the new one, so the argument passed to `invoke` has no effect on
     * those cases.
     */
    constructor(receiver: Any?, captured: Any?, continuation: q60?, caseIndex: Int) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.captured = captured
    }

    /**
     * Casts `value` to the type the case expects. A wrong type fails here with a
     * ClassCastException before any work starts. Cases that ignore the argument, such as 5, 15 or
     * 26, still fall into the `TaskScope` branch, so their argument must pass that cast. The new
     * copy always runs from label 0 with unit as its incoming result.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val argument: Any? = when (caseIndex) {
            0, 1, 2, 13, 17, 18, 27 -> value as PointerScope
            4 -> value as ImageLoadRequest
            6 -> value as ScanResult
            7 -> value as StreamEvent
            11 -> value as ListTarget
            else -> value as TaskScope
        }
        val task = create(continuation as q60, argument) as CoroutineTask
        // The body's return value is dropped for case 16, so the caller always treats the call as
        // paused.
        if (caseIndex == 16) {
            // This body never completes normally.
            task.invokeSuspend(unit)
            return SuspendMarker.COROUTINE_SUSPENDED
        }
        return task.invokeSuspend(unit)
    }

    /**
     * Returns a new instance for one run, carrying the same `captured` value cast to the case's
     * type. Argument-taking cases store `value` as the new `receiver`. Owner-based cases pass on
     * this instance's `receiver`. No state, including `label`, carries over from this instance.
     */
    override fun create(continuation: q60, value: Any?): q60 {
        val captured = this.captured
        return when (caseIndex) {
            0 -> CoroutineTask(0, continuation, captured as GestureState).also { it.receiver = value }
            1 -> CoroutineTask(1, continuation, captured as DragState).also { it.receiver = value }
            2 -> CoroutineTask(2, continuation, captured as TapState).also { it.receiver = value }
            3 -> CoroutineTask(3, continuation, captured as AnchorTracker).also { it.receiver = value }
            4 -> CoroutineTask(4, continuation, captured as ImagePainterHolder).also { it.receiver = value }
            // Case 5 and the other four-argument branches below take `receiver` from this instance
            // and ignore `value`.
            5 -> CoroutineTask(receiver as RequesterNode, captured as RequestArea, continuation, 5)
            6 -> CoroutineTask(6, continuation, captured as ResultCollector).also { it.receiver = value }
            7 -> CoroutineTask(7, continuation, captured as EventCollector).also { it.receiver = value }
            8 -> CoroutineTask(8, continuation, captured as MutatingController).also { it.receiver = value }
            9 -> CoroutineTask(receiver as PointerScope, captured as TapTarget, continuation, 9)
            10 -> {
                val database = receiver as AppDatabase
                CoroutineTask(continuation, captured as DatabaseBlock, database)
            }
            // The list is cast without checking its element type. Elements are only passed on to
            // the list handler in the body.
            11 -> CoroutineTask(11, continuation, captured as List<*>).also { it.receiver = value }
            12 -> CoroutineTask(receiver as TwoArgFunction, captured as ValueHolder, continuation, 12)
            13 -> CoroutineTask(13, continuation, captured as PressState).also { it.receiver = value }
            14 -> CoroutineTask(receiver as StateApplier, captured as StateUpdate, continuation, 14)
            15 -> CoroutineTask(receiver as LocalFoldersViewModel, captured as Uri, continuation, 15)
            16 -> CoroutineTask(receiver as LocalScanService, captured as ScanOptions, continuation, 16)
            17 -> CoroutineTask(17, continuation, captured as DragHandler).also { it.receiver = value }
            18 -> CoroutineTask(18, continuation, captured as TapCallback).also { it.receiver = value }
            19 -> CoroutineTask(receiver as TwoArgFunction, captured as QueuedValue, continuation, 19)
            20 -> CoroutineTask(receiver as TrackSource, captured as SnapshotTarget, continuation, 20)
            21 -> CoroutineTask(receiver as ImageRunner, captured as ImageLoadRequest, continuation, 21)
            22 -> CoroutineTask(22, continuation, captured as RunningService).also { it.receiver = value }
            23 -> CoroutineTask(receiver as LibraryViewModel, captured as Activity, continuation, 23)
            // Case 24 gets no `receiver`. Its body stores the catalog state there itself before it
            // pauses.
            24 -> CoroutineTask(24, continuation, captured as LibraryViewModel)
            25 -> CoroutineTask(receiver as LibraryViewModel, captured as MediaSource, continuation, 25)
            26 -> CoroutineTask(receiver as LibraryViewModel, captured as String, continuation, 26)
            27 -> CoroutineTask(27, continuation, captured as GestureTarget).also { it.receiver = value }
            // Any case number not listed above is rebuilt with caseIndex 29, which sends it to the
            // channel-draining body.
            28 -> CoroutineTask(receiver as TrackViewModel, captured as TrackUpdate, continuation, 28)
            else -> CoroutineTask(29, continuation, captured as ChannelWorker)
        }
    }

    /**
     * `result` is the value or failure delivered when the job resumes. `throwOnFailure` rethrows a
     * failure before the body goes on. Returns `COROUTINE_SUSPENDED` while paused. Most cases
     * finish with unit, but 4, 10, 12, 19, 21 and 24's fetch pass real values through.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val scope = receiver as PointerScope
                        val state = captured as GestureState
                        // `label` becomes 1 before `coroutineScope` is called. If the gesture loop
                        // pauses, the resume goes straight to branch 1, which only checks for
                        // failure.
                        label = 1
                        val center = state.center
                        // `size` packs width into the high 32 bits and height into the low 32.
                        // Each half is divided by 2 with integer division.
                        val size = scope.size
                        // Half of the packed (width, height) size.
                        val half = IntPacking.pack((size shr 32).toInt() / 2, (size and 0xffffffffL).toInt() / 2)
                        // Example: a packed size of (1080, 1920) gives a half of (540, 960), so
                        // the center becomes the offset x=540, y=960. An odd width such as 1081
                        // also gives 540.
                        center.value = OffsetPacking.pack((half shr 32).toInt(), (half and 0xffffffffL).toInt())
                        val start = GestureStartLambda(state, null)
                        val onGesture = IndexedLambda(6, state)
                        val scopeReference = ScopeReference(scope)
                        val loop = GestureLoopLambda(scope, start, onGesture, scopeReference, null, 6)
                        // When `coroutineScope` returns without pausing, control falls through to
                        // the unit return below.
                        if (ScopeSupport.coroutineScope(loop, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val scope = receiver as PointerScope
                        val state = captured as DragState
                        // A disabled state finishes at once with unit and starts no drag handling.
                        // A later resume cannot happen because `label` stays 0.
                        if (state.enabled) {
                            val block = TaskLambda(scope, state, null, 0)
                            label = 1
                            if (ScopeSupport.coroutineScope(block, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            2 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val scope = receiver as PointerScope
                        val state = captured as TapState
                        val block = PointerLambda(0, null, state)
                        label = 1
                        // Tap detection runs on the pointer scope with this job as the
                        // continuation. Branch 1 is reached only if detection paused and later
                        // finished.
                        if (PointerSupport.detectTaps(scope, block, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            3 -> {
                // The context is read once. It supplies both the frame-guard check and the frame
                // clock used on every pass of the loop.
                val context = this.context
                val scope: TaskScope
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        scope = receiver as TaskScope
                    }
                    // Branch 1 runs after a frame arrives. It restores the scope from `receiver`
                    // and does the same position comparison the loop body does after an immediate
                    // frame, so each frame is compared exactly once.
                    1 -> {
                        scope = receiver as TaskScope
                        CoroutineSupport.throwOnFailure(result)
                        val tracker = captured as AnchorTracker
                        val location = tracker.lastLocation
                        val oldX = location[0]
                        val oldY = location[1]
                        // `getLocationOnScreen` overwrites the shared array in place, which is why
                        // the old x and y are copied first. Example: `lastLocation` [100, 200]
                        // becomes [100, 210], so `updatePosition` runs. An unchanged [100, 200]
                        // skips it.
                        tracker.anchorView.getLocationOnScreen(location)
                        if (oldX != location[0] || oldY != location[1]) {
                            tracker.updatePosition()
                        }
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Re-check the anchor's screen position on every frame.
                while (ScopeSupport.isActive(scope)) {
                    val callback = FrameCallback.INSTANCE
                    // The scope is saved in `receiver` before each wait, so branch 1 can restore
                    // it after the pause.
                    receiver = scope
                    label = 1
                    // If the context has an element under `FRAME_GUARD`, `FrameErrors.raise` is
                    // called and the job returns null instead of waiting for a frame.
                    if (context.get(ContextKeys.FRAME_GUARD) != null) {
                        FrameErrors.raise()
                        return null
                    }
                    // Waits for the next frame. When the wait pauses, the comparison for that
                    // frame happens in branch 1 on resume.
                    if (CoroutineHelpers.frameClock(context).awaitFrame(this, callback) === suspended) {
                        return suspended
                    }
                    val tracker = captured as AnchorTracker
                    val location = tracker.lastLocation
                    val oldX = location[0]
                    val oldY = location[1]
                    tracker.anchorView.getLocationOnScreen(location)
                    if (oldX == location[0] && oldY == location[1]) {
                        continue
                    }
                    tracker.updatePosition()
                }
                return unit
            }
            4 -> {
                // The holder is read from `captured` on the first entry and from `receiver` after
                // resuming, which is why it is saved there before the pause.
                var holder = captured as ImagePainterHolder
                val loaded: Any?
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val request = receiver as ImageLoadRequest
                        // The loader comes from the holder's lazy value, read when the request is
                        // built.
                        val runner = holder.loaderLazy.getValue() as ImageRunner
                        // The new request starts as a copy of the incoming request. Its target is
                        // a `PainterBinding` owned by the holder.
                        val builder = ImageLoadRequest.newBuilder(request)
                        val target = PainterBinding()
                        target.owner = holder
                        builder.target = target
                        // The three resolved fields are cleared after the target changes. They are
                        // cleared again after a size resolver is added.
                        builder.resolvedLifecycle = null
                        builder.resolvedSizeResolver = null
                        builder.resolvedScale = null
                        val defined = request.defined
                        // A binding owned by the holder is added as the size resolver only when
                        // the request defined none. An explicit resolver is kept as given.
                        if (defined.sizeResolver == null) {
                            val sizeResolver = PainterBinding()
                            sizeResolver.owner = holder
                            builder.sizeResolver = sizeResolver
                            builder.resolvedLifecycle = null
                            builder.resolvedSizeResolver = null
                            builder.resolvedScale = null
                        }
                        // Scale is derived only when the request left it undefined. Example: a
                        // `ContentScaleValues.fit` or `inside` content scale gives
                        // `ScaleMode.FIT`, and any other content scale gives `FILL`.
                        if (defined.scale == null) {
                            val contentScale = holder.contentScale
                            builder.scale =
                                if (KotlinSupport.areEqual(contentScale, ContentScaleValues.fit) ||
                                    KotlinSupport.areEqual(contentScale, ContentScaleValues.inside)
                                ) ScaleMode.FIT else ScaleMode.FILL
                        }
                        // Precision stays `EXACT` only when the request defined `EXACT`. Any other
                        // defined value or none becomes `INEXACT`.
                        if (defined.precision != LoadPrecision.EXACT) {
                            builder.precision = LoadPrecision.INEXACT
                        }
                        val built = builder.build()
                        receiver = holder
                        label = 1
                        // The built request and the runner run inside `coroutineScope`. `loaded`
                        // is either the finished image result or the pause marker.
                        loaded = ScopeSupport.coroutineScope(TaskLambda(built, runner, null, 22), this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        holder = receiver as ImagePainterHolder
                        CoroutineSupport.throwOnFailure(result)
                        loaded = result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A success always yields a painter state. A failure yields a failure state. Any
                // other result type ends in `noWhenBranch` and a null return.
                val imageResult = loaded as ImageResult
                if (imageResult is ImageSuccess) {
                    // The painter is made from the success drawable through the holder, and the
                    // state keeps both the painter and the original result.
                    val painter = holder.toPainter(imageResult.drawable)
                    val state = SuccessPainterState()
                    state.painter = painter
                    state.result = imageResult
                    return state
                }
                if (imageResult !is ImageFailure) {
                    Failures.noWhenBranch()
                    return null
                }
                val drawable: Drawable? = imageResult.drawable
                var painter: ImagePainter? = null
                // A failure with no drawable gives a `FailurePainterState` whose painter is null.
                if (drawable != null) {
                    painter = holder.toPainter(drawable)
                }
                val state = FailurePainterState()
                state.painter = painter
                state.result = imageResult
                return state
            }
            5 -> {
                val node = receiver as RequesterNode
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        // The `RESPONDER` local found by the node's lookup wins. When the lookup
                        // gives null, the node's fallback responder is used.
                        val responder = node.lookup(ResponderLocals.RESPONDER) as Responder? ?: node.fallbackResponder
                        val coordinates = node.coordinates
                        var attached: LayoutHandle? = null
                        // Only attached coordinates are passed on. Missing or detached coordinates
                        // end the job with unit and without calling the responder.
                        if (coordinates != null && coordinates.isAttached()) {
                            attached = coordinates
                        }
                        if (attached != null) {
                            val area = captured as RequestArea
                            label = 1
                            // The responder receives the attached layout and the captured area.
                            // Branch 1 covers a response that paused.
                            if (responder.respond(attached, area, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            6 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val scanResult = receiver as ScanResult
                        val collector = captured as ResultCollector
                        label = 1
                        // Forwards the single scan result to the collector. The job completes once
                        // `emit` returns or resumes.
                        if (collector.emit(scanResult, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            7 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val event = receiver as StreamEvent
                        val collector = captured as EventCollector
                        label = 1
                        // Forwards the single stream event to the collector, following the same
                        // pattern as case 6.
                        if (collector.emit(event, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            8 -> {
                // The controller and its completion are read on every entry, so the cleanup below
                // can reach them after a resume.
                val controller = captured as MutatingController
                val completion = controller.completion
                val state = label
                if (state != 0 && state != 1) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                var job: JobHandle? = null
                if (state == 0) {
                    CoroutineSupport.throwOnFailure(result)
                    // The job handle is taken only on the first entry, from the `receiver` scope's
                    // context. It is handed to the lambda that `mutate` runs.
                    job = PointerSupport.jobOf((receiver as TaskScope).coroutineContext())
                }
                try {
                    if (state == 0) {
                        // `running` becomes true before mutation starts. Every exit path then sets
                        // it false, completes `completion`, and clears `pending`.
                        controller.running = true
                        val mutator = controller.mutator
                        val block = TaskLambda(controller, job, null, 10)
                        label = 1
                        // The mutation runs at default priority. When it pauses, the same try
                        // block catches failures delivered on resume by `throwOnFailure` in the
                        // else branch.
                        if (mutator.mutate(MutatePriority.Default, block, this) === suspended) {
                            return suspended
                        }
                    } else {
                        CoroutineSupport.throwOnFailure(result)
                    }
                    // `markDone` is called only when the mutation finished without throwing. It
                    // comes before the shared cleanup after the try.
                    completion.markDone()
                } catch (e: CancellationException) {
                    controller.running = false
                    completion.complete(e)
                    controller.pending = false
                    throw e
                } catch (e: Throwable) {
                    controller.running = false
                    completion.complete(null)
                    controller.pending = false
                    throw e
                }
                controller.running = false
                // On the normal path, `completion` is completed with null after `markDone`.
                completion.complete(null)
                controller.pending = false
                return unit
            }
            9 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val scope = receiver as PointerScope
                        val target = captured as TapTarget
                        val onTap = TapLambda(target, 1)
                        label = 1
                        // Gesture detection receives the tap lambda built from the captured
                        // target. The job finishes when detection returns or resumes.
                        if (GestureDetection.detectGestures(scope, null, onTap, this, 7) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            10 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val database = receiver as AppDatabase
                        val block = captured as DatabaseBlock
                        // The lambda carries the database and the captured block.
                        // `runWithConnection` executes it with the given flag.
                        val lambda = DatabaseLambda(database, null, block, 1)
                        label = 1
                        // The job returns whatever `runWithConnection` returns. That is the pause
                        // marker while waiting, or the block's value, which branch 1 passes
                        // through after a resume.
                        return database.runWithConnection(false, lambda, this)
                    }
                    1 -> {
                        CoroutineSupport.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            11 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val target = receiver as ListTarget
                        // The shared list handler receives the captured list and the target given
                        // as the call argument.
                        val handler = CoroutineHelpers.listHandler
                        val list = captured as List<*>
                        label = 1
                        if (handler.handle(list, target, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            12 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val function = receiver as TwoArgFunction
                        // The holder's value is read when the job starts, not when the job was
                        // created. The function's result, or the pause marker, is returned as the
                        // job's own result.
                        val value = (captured as ValueHolder).value
                        label = 1
                        return function.invoke(value, this)
                    }
                    1 -> {
                        CoroutineSupport.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            13 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val scope = receiver as PointerScope
                        val state = captured as PressState
                        val block = PointerLambda(1, null, state)
                        label = 1
                        // Same tap-detection path as case 2, but the lambda closes over the press
                        // state.
                        if (PointerSupport.detectTaps(scope, block, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            14 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val applier = receiver as StateApplier
                        val update = captured as StateUpdate
                        label = 1
                        // The update is handed to the applier. The job completes with unit once
                        // the update is applied or resumes.
                        if (applier.applyUpdate(update, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            15 -> {
                val uri = captured as Uri
                val viewModel = receiver as LocalFoldersViewModel
                // Only labels 0 and 1 are valid. Label 0 starts the work and label 1 resumes after
                // the folder write.
                val state = label
                if (state != 0 && state != 1) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (state == 0) {
                    CoroutineSupport.throwOnFailure(result)
                }
                try {
                    if (state == 0) {
                        // Both read and write access to the folder are persisted. An exception
                        // from the content resolver, such as a `SecurityException` when no
                        // persistable grant exists, lands in the catch below.
                        viewModel.appContext.contentResolver.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                        val store = viewModel.folderStore
                        val uriString = uri.toString()
                        label = 1
                        // The folder string is written on the store's IO context. A failure from
                        // that write, delivered on resume, is rethrown in the else branch and
                        // handled by the same catch.
                        if (CoroutineSupport.withContext(store.ioContext, FolderLambda(uriString, null, 0), this) === suspended) {
                            return suspended
                        }
                    } else {
                        CoroutineSupport.throwOnFailure(result)
                    }
                } catch (e: Exception) {
                    // On failure, a warning with the uri is logged. The folder UI state is
                    // replaced by a copy of its current value that carries the user-facing
                    // message. The job still ends with unit.
                    Log.w("LocalFoldersVM", "Could not persist grant for $uri", e)
                    val uiState = viewModel.folders
                    uiState.updateState(
                        null,
                        LocalFoldersUiState.copyWith(
                            uiState.getValue() as LocalFoldersUiState,
                            null,
                            "Could not keep access to that folder",
                            3
                        )
                    )
                }
                return unit
            }
            16 -> {
                val service = receiver as LocalScanService
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val syncManager = service.syncManager
                        val events = syncManager.events
                        val options = captured as ScanOptions
                        // The collector receives the options and the service before collection
                        // starts, so each sync event is handled with both.
                        val collector = ScanCollector(4)
                        collector.options = options
                        collector.service = service
                        label = 1
                        // The value from `collect` is not checked, and the job always reports
                        // itself paused. Branch 1 treats any resume as a case that cannot
                        // complete.
                        events.flow.collect(collector, this)
                        return suspended
                    }
                    1 -> {
                        CoroutineSupport.throwOnFailure(result)
                        // Collecting the sync events never finishes normally.
                        throw NothingValueException()
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            17 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val scope = receiver as PointerScope
                        val handler = captured as DragHandler
                        val block = PointerLambda(2, null, handler)
                        label = 1
                        // Pointer events are awaited on the scope with a lambda that closes over
                        // the drag handler.
                        if (scope.awaitPointerEvents(block, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            18 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val scope = receiver as PointerScope
                        val callback = captured as TapCallback
                        val onTap = CallbackLambda(callback, 1)
                        label = 1
                        // Same gesture-detection call as case 9, but the tap lambda wraps the
                        // callback.
                        if (GestureDetection.detectGestures(scope, null, onTap, this, 7) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            19 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val function = receiver as TwoArgFunction
                        val value = captured as QueuedValue
                        label = 1
                        // Unlike case 12, the captured value itself is the argument. The
                        // function's result or pause marker is returned directly.
                        return function.invoke(value, this)
                    }
                    1 -> {
                        CoroutineSupport.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            20 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val queries = (receiver as TrackSource).queries
                        val query = QueryLambda(16, false)
                        query.queries = queries
                        // A flow is built from a query over the source's queries. Each item goes
                        // to a collector that writes into the target, and the job ends when the
                        // flow completes.
                        val flow = FlowBuilders.flow(query)
                        val target = captured as SnapshotTarget
                        val collector = SnapshotCollector(4)
                        collector.target = target
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            21 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val runner = receiver as ImageRunner
                        val request = captured as ImageLoadRequest
                        label = 1
                        // The runner's result for the captured request, or the pause marker, is
                        // returned as the job's value. Branch 1 passes the resumed value through.
                        return runner.execute(request, 1, this)
                    }
                    1 -> {
                        CoroutineSupport.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            22 -> {
                // Scope and service are read on every entry. `receiver` is set back to the scope
                // before each pause, so it is still there after resuming.
                val scope = receiver as TaskScope
                val service = captured as RunningService
                when (label) {
                    0, 1 -> {
                        CoroutineSupport.throwOnFailure(result)
                        // The session recorder is started only on first entry. When the start
                        // pauses, branch 1 resumes here and skips straight to the wait.
                        if (label == 0) {
                            val recorder = service.sessionRecorder()
                            val source = service.playback().client.source
                            receiver = scope
                            label = 1
                            if (recorder.start(source, this) === suspended) {
                                return suspended
                            }
                        }
                        val playbackState = RunningService.state
                        val predicate = StatePredicate(2, null, 3)
                        receiver = scope
                        label = 2
                        // Waits until the shared playback state produces a value that matches the
                        // predicate. The sampling loop starts only after that.
                        if (KotlinSupport.firstMatching(playbackState, predicate, this) === suspended) {
                            return suspended
                        }
                    }
                    // Label 2 resumes after the state match and label 4 after a delay. Both go
                    // straight into the sampling loop.
                    2, 4 -> CoroutineSupport.throwOnFailure(result)
                    // Label 3 resumes after a sample insert. It then waits 30000 ms before the
                    // loop checks the scope again.
                    3 -> {
                        CoroutineSupport.throwOnFailure(result)
                        receiver = scope
                        label = 4
                        if (Delays.delay(30000L, this) === suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Record a playback sample every 30 seconds while the scope is active.
                while (ScopeSupport.isActive(scope)) {
                    // Each pass takes one snapshot of the shared state. Position, level, mode and
                    // the track name, which is null when no track is set, are copied from it.
                    val snapshot = RunningService.state.getValue() as PlaybackSnapshot
                    val recorder = service.sessionRecorder()
                    val position = snapshot.position
                    val level = snapshot.level
                    val mode = snapshot.mode
                    val track = snapshot.track
                    val trackName = track?.name
                    receiver = scope
                    // `label` becomes 3 before the insert, so a paused insert resumes in branch 3,
                    // which goes on to the delay.
                    label = 3
                    val sessionId = recorder.sessionId
                    // With no session id, no sample is written. `label` is overwritten to 4 and
                    // the job still waits 30000 ms.
                    if (sessionId != null) {
                        val store = recorder.sampleStore
                        val now = System.currentTimeMillis()
                        // A sample has id 0 and the current wall-clock time in milliseconds.
                        // Example: two passes five minutes into a session write at most two rows,
                        // 30000 ms apart.
                        val sample = SampleEntity(0L, sessionId, now, position, level, mode, trackName)
                        val database = store.database
                        val insert = SampleInsertLambda(4)
                        insert.store = store
                        insert.sample = sample
                        // The insert runs through the store's database with the given flags, and a
                        // pause returns the marker with `label` at 3.
                        if (CoroutineSupport.runInDatabase(this, insert, database, false, true) === suspended) {
                            return suspended
                        }
                    }
                    receiver = scope
                    label = 4
                    if (Delays.delay(30000L, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            23 -> {
                val state = label
                if (state != 0 && state != 1) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (state == 0) {
                    CoroutineSupport.throwOnFailure(result)
                }
                try {
                    // Reading `connection.client` inside the try means an exception from that read
                    // goes to `connectError`. No pause happens here, so the job always finishes in
                    // this one call.
                    if (state == 0) {
                        (receiver as LibraryViewModel).connection.client
                        label = 1
                    } else {
                        CoroutineSupport.throwOnFailure(result)
                    }
                    (receiver as LibraryViewModel).connectError.setValue(null)
                } catch (e: Exception) {
                    // The exception message is shown. When the message is null, "Could not
                    // connect" is used instead.
                    val connectError = (receiver as LibraryViewModel).connectError
                    val message = e.message
                    connectError.updateState(null, message ?: "Could not connect")
                }
                return unit
            }
            24 -> {
                val target: MutableState
                val fetched: Any?
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val viewModel = captured as LibraryViewModel
                        // The target state is saved in `receiver` before fetching, so branch 1 can
                        // restore it and store the fetched value after a resume.
                        target = viewModel.catalogState
                        val catalog = viewModel.catalog
                        val source = viewModel.connection.client.source
                        receiver = target
                        label = 1
                        fetched = catalog.fetch(source, this)
                        if (fetched === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        target = receiver as MutableState
                        CoroutineSupport.throwOnFailure(result)
                        fetched = result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The fetched value, taken either straight from `fetch` or from the resume,
                // replaces the target state's value.
                target.setValue(fetched)
                return unit
            }
            25 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val trackSource = (receiver as LibraryViewModel).trackSource
                        val source = captured as MediaSource
                        label = 1
                        // The captured source is handled by a lambda on the track source's IO
                        // context. The job ends once that returns or resumes.
                        if (CoroutineSupport.withContext(trackSource.ioContext, SourceLambda(9, null, source), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            26 -> {
                val state = label
                // Label 0 starts the work, 1 resumes after the session gate, and 2 resumes after
                // the track load.
                if (state != 0 && state != 1 && state != 2) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (state == 0) {
                    CoroutineSupport.throwOnFailure(result)
                }
                try {
                    val loaded: Any?
                    if (state == 2) {
                        CoroutineSupport.throwOnFailure(result)
                        loaded = result
                    } else {
                        if (state == 0) {
                            // The session gate must be ready before the playlist is read. A paused
                            // wait resumes at label 1, which then loads the tracks.
                            val gate = (receiver as LibraryViewModel).sessionGate
                            label = 1
                            if (gate.ensureReady(this) === suspended) {
                                return suspended
                            }
                        } else {
                            CoroutineSupport.throwOnFailure(result)
                        }
                        val client = (receiver as LibraryViewModel).connection.client
                        val playlistId = captured as String
                        label = 2
                        // Tracks are loaded through the client for the captured playlist id. On
                        // resume, branch 2 takes the list from `result`.
                        loaded = client.loadPlaylistTracks(playlistId, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    val tracks = loaded as List<*>
                    val viewModel = receiver as LibraryViewModel
                    // An empty list starts no service. The triage state is copied with false and a
                    // message instead.
                    if (tracks.isEmpty()) {
                        val triageState = viewModel.triageState
                        triageState.updateState(
                            null,
                            TriageUiState.copyWith(
                                triageState.getValue() as TriageUiState,
                                false,
                                "Nothing playable in this playlist"
                            )
                        )
                    } else {
                        val appContext = viewModel.appContext
                        // The intent targets `RunningService` with the local-triage action. It
                        // carries the playlist id and the ids of all tracks in list order.
                        val intent = Intent((receiver as LibraryViewModel).appContext, RunningService::class.java)
                        val playlistId = captured as String
                        intent.setAction("app.calretor.ACTION_START_LOCAL_TRIAGE")
                        intent.putExtra("app.calretor.EXTRA_TRIAGE_PLAYLIST_ID", playlistId)
                        // The list is sized from the track count. Each element must be a `Track`,
                        // or the cast fails and the catch below records the error.
                        val trackIds = ArrayList<String>(CollectionSupport.sizeOrDefault(tracks))
                        for (track in tracks) {
                            trackIds.add((track as Track).id)
                        }
                        intent.putStringArrayListExtra("app.calretor.EXTRA_TRIAGE_TRACK_IDS", ArrayList(trackIds))
                        // The service is started as a foreground service from the app context only
                        // when at least one track was loaded.
                        appContext.startForegroundService(intent)
                    }
                } catch (e: Exception) {
                    // Any exception from the gate, the load or building the intent is written into
                    // the triage state with false and the exception message, which may be null.
                    val triageState = (receiver as LibraryViewModel).triageState
                    triageState.updateState(
                        null,
                        TriageUiState.copyWith(triageState.getValue() as TriageUiState, false, e.message)
                    )
                }
                return unit
            }
            27 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val scope = receiver as PointerScope
                        val target = captured as GestureTarget
                        // Same pointer-event wait as case 17, but the lambda closes over the
                        // gesture target.
                        val block = PointerLambda(3, null, target)
                        label = 1
                        if (scope.awaitPointerEvents(block, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            28 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        val trackSource = (receiver as TrackViewModel).trackSource
                        val update = captured as TrackUpdate
                        label = 1
                        // The captured update is applied by a lambda on the track source's IO
                        // context, following the same pattern as case 25.
                        if (CoroutineSupport.withContext(trackSource.ioContext, SourceLambda(8, null, update), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(result)
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            else -> {
                val worker = captured as ChannelWorker
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        // The worker's counter must be positive on entry. A value of zero or less
                        // ends the job with "Check failed." before anything is received.
                        if (((worker.counter as AtomicHolder).value as AtomicInteger).get() <= 0) {
                            Failures.illegalState("Check failed.")
                            return null
                        }
                    }
                    1 -> {
                        // Branch 1 resumes after `receive` paused. The received item arrives in
                        // `result`, and the handler is restored from `receiver`.
                        val handler: TwoArgFunction = receiver as CollectorFunction
                        CoroutineSupport.throwOnFailure(result)
                        // `receiver` is cleared before the handler runs. A pause inside the
                        // handler resumes in branch 2, which only needs the counter.
                        receiver = null
                        label = 2
                        if (handler.invoke(result, this) === suspended) {
                            return suspended
                        }
                        // After each handled item the counter is decremented. Reaching zero ends
                        // the job, and otherwise control falls into the loop for the next item.
                        if (((worker.counter as AtomicHolder).value as AtomicInteger).decrementAndGet() == 0) {
                            return unit
                        }
                    }
                    2 -> {
                        CoroutineSupport.throwOnFailure(result)
                        if (((worker.counter as AtomicHolder).value as AtomicInteger).decrementAndGet() == 0) {
                            return unit
                        }
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Hand received items to the handler until the counter drops to zero.
                while (true) {
                    // Each pass first checks that the worker's scope is still active, so a
                    // cancelled scope stops the loop before another receive.
                    PointerSupport.ensureActive((worker.scope as TaskScope).coroutineContext())
                    val handler: TwoArgFunction = worker.handler as CollectorFunction
                    val channel = worker.channel as TaskChannel
                    receiver = handler
                    label = 1
                    // The handler is saved in `receiver` with `label` at 1 before receiving, so a
                    // paused receive can restore it in branch 1.
                    val item = channel.receive(this)
                    if (item === suspended) {
                        return suspended
                    }
                    receiver = null
                    label = 2
                    if (handler.invoke(item, this) === suspended) {
                        return suspended
                    }
                    // Example: a counter of 2 on entry means two items are received and handled,
                    // and the job returns unit right after the second decrement.
                    if (((worker.counter as AtomicHolder).value as AtomicInteger).decrementAndGet() == 0) {
                        return unit
                    }
                }
            }
        }
    }
}
