/*
 * Runs one of twenty-four suspending task bodies inside a single coroutine class, with the body
 * chosen by the kind byte fixed at construction. h is the entry point: it calls s to build a fresh
 * instance of the same kind bound to the given completion, then runs that copy's u with Unit. Each
 * body in u works as a small state machine. On the first call, started is false, so the body reads
 * subject and argument, sets started, and hands this instance as the continuation to one
 * suspending call. If that call suspends, u returns COROUTINE_SUSPENDED and is later called again
 * with the result, now taking the started branch. For some kinds, subject is replaced or cleared
 * during the first call, so the value h passes in may be gone by the time u resumes.
 */
package unnamed

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.view.textclassifier.TextClassifier
import app.calretor.data.local.AppDatabase
import app.calretor.service.RunningService
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Message passed to error(), which throws IllegalStateException, in the resume branches of u.
 */
private const val RESUME_ERROR = "call to 'resume' before 'invoke' with coroutine"

/**
 * Suspend block whose body is selected by [kind]; [context] and [argument] hold the values it works on.
 */
class BackgroundTaskCoroutine(
    kind: Byte,
    completion: q60?,
    context: Any?,
    argument: Any?
) : co3(2, completion), n11 {

    /**
     * Set to true just before this instance is handed on as a continuation. It selects the resume
     * branch the next time u runs. Kinds 3, 6 and 16 can return on their first call without
     * setting it.
     */
    @JvmField
    var started: Boolean = false

    /**
     * Picks the body that s and u run. s only builds kinds 0 to 23, and any value above 22 that is
     * not matched falls into the last branch of each when.
     */
    @JvmField
    val kind: Byte

    /**
     * The first value the body works on. It stays mutable because kind 1 swaps it for the job it
     * creates, and kinds 12, 18 and 22 set it to null once they have copied it out.
     */
    @JvmField
    var subject: Any? = null

    /**
     * The second value the body works on, usually the block, collector or key. It is never
     * reassigned after construction.
     */
    @JvmField
    val argument: Any?

    init {
        this.kind = kind
        // The context parameter becomes subject. The secondary constructors below rely on this to
        // place their values.
        this.subject = context
        this.argument = argument
    }

    /**
     * Kind 15 form: state becomes subject and block becomes argument. s uses this form to copy a
     * kind 15 task.
     */
    constructor(state: mf3?, block: u9?, completion: q60?) : this(15, completion, state, block)

    /**
     * Kind 2 form. The parameters are swapped on the way through, so scope becomes subject and
     * block becomes argument.
     */
    constructor(block: n11?, scope: ll2?, completion: q60?) : this(2, completion, scope, block)

    /**
     * Builds a task with a null subject. s uses this form for kinds that fill subject afterwards
     * from the value passed to h.
     */
    constructor(kind: Byte, completion: q60?, argument: Any?) : this(kind, completion, null, argument)

    /**
     * Builds a fresh copy through s, casting o to the type that kind expects, then starts it by
     * calling u with Unit. The copy's started flag begins false, so u always takes the first-call
     * path.
     */
    override fun h(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        when (kind.toInt()) {
            // For kinds 12, 18, 20 and 22, s copies o into the new task's subject, so the casts
            // here decide what those bodies receive. Kinds 18 and 19 share the st2 or x70 cast
            // path only through their own branches.
            12 -> return (s(o1 as q60?, o as oi3?) as BackgroundTaskCoroutine).u(unit)
            18 -> return (s(o1 as q60?, o as st2?) as BackgroundTaskCoroutine).u(unit)
            19 -> {
                (s(o1 as q60?, o as x70?) as BackgroundTaskCoroutine).u(unit)
                // Kind 19 ignores whatever u returns and reports COROUTINE_SUSPENDED. This matches
                // u's kind 19 start path, which also returns it unconditionally.
                return COROUTINE_SUSPENDED
            }
            20 -> return (s(o1 as q60?, o as hl2?) as BackgroundTaskCoroutine).u(unit)
            // Kind 22 accepts o without a cast, and u stores it as an opaque value to hand to the
            // collector.
            22 -> return (s(o1 as q60?, o) as BackgroundTaskCoroutine).u(unit)
            else -> return (s(o1 as q60?, o as x70?) as BackgroundTaskCoroutine).u(unit)
        }
    }

    /**
     * Returns a new instance of the same kind with q as its completion. Most kinds copy this
     * task's subject and argument. Kinds 1, 5, 12, 18, 20 and 22 copy only argument and take o as
     * the new subject. For example, a kind 12 task called through h with an oi3 gets that oi3 as
     * subject. The receiver's started flag is never copied.
     */
    override fun s(q: q60?, o: Any?): q60 {
        val kind = this.kind
        val argument = this.argument
        when (kind.toInt()) {
            0 -> return BackgroundTaskCoroutine(0, q, subject as BpmRangeController?, argument as n11?)
            1 -> {
                val task = BackgroundTaskCoroutine(1, q, argument as mv?)
                task.subject = o
                return task
            }
            // Goes through the swapped kind 2 constructor, so subject and argument end up in their
            // original positions.
            2 -> return BackgroundTaskCoroutine(argument as n11?, subject as ll2?, q)
            3 -> return BackgroundTaskCoroutine(3, q, subject as TextClassifier?, argument as n11?)
            4 -> return BackgroundTaskCoroutine(4, q, subject as Repository?, argument as ap2?)
            5 -> {
                val task = BackgroundTaskCoroutine(5, q, argument as bb?)
                task.subject = o
                return task
            }
            6 -> return BackgroundTaskCoroutine(6, q, subject as RunningService?, argument as String?)
            7 -> return BackgroundTaskCoroutine(7, q, subject as SessionViewModel?, argument as Activity?)
            8 -> return BackgroundTaskCoroutine(8, q, subject as SessionViewModel?, argument as Long?)
            9 -> return BackgroundTaskCoroutine(9, q, subject as SessionViewModel?, argument as mc1?)
            10 -> return BackgroundTaskCoroutine(10, q, subject as ak0?, argument as d63?)
            11 -> return BackgroundTaskCoroutine(11, q, subject as p82?, argument as wk2?)
            12 -> {
                val task = BackgroundTaskCoroutine(12, q, argument as ListViewModel?)
                task.subject = o
                return task
            }
            13 -> return BackgroundTaskCoroutine(13, q, subject as ListViewModel?, argument as zr1?)
            14 -> return BackgroundTaskCoroutine(14, q, subject as ListViewModel?, argument as oi3?)
            // The kind 15 secondary constructor keeps subject as state and argument as block.
            15 -> return BackgroundTaskCoroutine(subject as mf3?, argument as u9?, q)
            16 -> return BackgroundTaskCoroutine(16, q, subject as kg3?, argument as v2?)
            17 -> return BackgroundTaskCoroutine(17, q, subject as ob?, argument as ae?)
            18 -> {
                val task = BackgroundTaskCoroutine(18, q, argument as SensorSource?)
                task.subject = o
                return task
            }
            19 -> return BackgroundTaskCoroutine(19, q, subject as jb1?, argument as uz3?)
            20 -> {
                val task = BackgroundTaskCoroutine(20, q, argument as a34?)
                task.subject = o
                return task
            }
            21 -> return BackgroundTaskCoroutine(21, q, subject as a34?, argument as x01?)
            22 -> {
                val task = BackgroundTaskCoroutine(22, q, argument as dw0?)
                task.subject = o
                return task
            }
            else -> return BackgroundTaskCoroutine(23, q, subject as tw2?, argument as View?)
        }
    }

    /**
     * Runs the body for kind. In every branch, the started flag decides between the first-call
     * path and the resume path. The resume path passes o through m54.H and then finishes the same
     * way an unsuspended first call would.
     */
    override fun u(o: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        error(RESUME_ERROR)
                        return null
                    }
                    m54.H(o)
                } else {
                    m54.H(o)
                    // Reads the controller's state and passes it the UserInput priority, the n11
                    // block, and this continuation through g.
                    val state = (subject as BpmRangeController).state
                    val priority = s92.UserInput
                    val block = argument as n11?
                    this.started = true
                    // If g completes without suspending, control falls through to the Unit return,
                    // the same as after a resume.
                    if (state.g(priority, block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                val job: dg1
                val result: Any?
                if (started) {
                    if (!started) {
                        error(RESUME_ERROR)
                        return null
                    }
                    job = subject as dg1
                    // On resume, o becomes the result. If m54.H throws, the job is closed with
                    // a(null) before the exception is rethrown.
                    result = try {
                        m54.H(o)
                        o
                    } catch (e: Throwable) {
                        job.a(null)
                        throw e
                    }
                } else {
                    m54.H(o)
                    // Creates a job from the x70 held in subject. The remaining arguments are
                    // fixed: null, le2(2, null) and 3.
                    job = h12.L(subject as x70?, null, le2(2, null), 3)
                    result = try {
                        val block = argument as mv
                        // subject is replaced by the job so that the resume branch can reach it
                        // after suspension.
                        subject = job
                        this.started = true
                        block.y(this)
                    } catch (e: Throwable) {
                        job.a(null)
                        throw e
                    }
                    if (result === suspended) {
                        return suspended
                    }
                }
                // Reached after an unsuspended start or a resume. Calls job.a(null) on every
                // completing path, including both throw paths above, but not while the task is
                // suspended.
                job.a(null)
                return result
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                val result: Any?
                if (started) {
                    if (started) {
                        m54.H(o)
                        result = o
                    } else {
                        error(RESUME_ERROR)
                        result = null
                    }
                } else {
                    m54.H(o)
                    val block = argument as n11
                    val scope = subject as ll2?
                    this.started = true
                    // Returns whatever block.h produces, including COROUTINE_SUSPENDED. The
                    // conditional that follows leaves the value unchanged.
                    val value = block.h(scope, this)
                    result = if (value === suspended) suspended else value
                }
                return result
            }
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (started) {
                        m54.H(o)
                        return o
                    }
                    error(RESUME_ERROR)
                } else {
                    m54.H(o)
                    val classifier = subject as TextClassifier?
                    if (classifier != null) {
                        val block = argument as n11
                        this.started = true
                        val value = block.h(classifier, this)
                        return if (value === suspended) suspended else value
                    }
                }
                return null
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        error(RESUME_ERROR)
                        return null
                    }
                    m54.H(o)
                } else {
                    m54.H(o)
                    val dataSource = (subject as Repository).dataSource
                    val wrapper = o01(24)
                    wrapper.j = dataSource
                    // The repository's dataSource is wrapped in an o01(24), and ib0.u turns that
                    // wrapper into the object that is collected below.
                    val flow = ib0.u(wrapper)
                    val collector = r9(6)
                    collector.j = argument as ap2?
                    this.started = true
                    // The collector is an r9(6) holding the ap2 argument. Unit is returned if
                    // collection finishes without suspending.
                    if (flow.e(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                val result: Any?
                if (started) {
                    if (started) {
                        m54.H(o)
                        result = Unit
                    } else {
                        error(RESUME_ERROR)
                        result = null
                    }
                } else {
                    m54.H(o)
                    val scope = subject as x70?
                    val owner = argument as bb
                    // Collects owner.w.a with an rw0(8) collector that holds both the owner and
                    // the x70 scope.
                    val flow = owner.w.a
                    val collector = rw0(8)
                    collector.j = owner
                    collector.k = scope
                    this.started = true
                    flow.e(collector, this)
                    // The return of e is not checked here. The first call always reports
                    // COROUTINE_SUSPENDED, and Unit is produced only on resume.
                    result = suspended
                }
                return result
            }
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        error(RESUME_ERROR)
                        return null
                    }
                    m54.H(o)
                } else {
                    m54.H(o)
                    // handleId is called only when nd1.n accepts the service's currentId together
                    // with the given id. Otherwise, u returns Unit at once and started stays
                    // false.
                    if (nd1.n((subject as RunningService).currentId, argument as String?)) {
                        val service = subject as RunningService
                        val id = argument as String?
                        this.started = true
                        if (service.handleId(id, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
            7 -> {
                val unit = Unit
                val started = this.started
                // run yields the Exception caught along the way. Success paths return Unit from u
                // directly, so the code after run only handles failures. This kind never suspends.
                val error: Exception = run {
                    if (started) {
                        if (!started) {
                            error(RESUME_ERROR)
                            return null
                        }
                        try {
                            m54.H(o)
                        } catch (e: Exception) {
                            return@run e
                        }
                    } else {
                        m54.H(o)
                        // Reading controller.source is the step that may throw. If it throws,
                        // started is not set and the error goes to the failure handling below.
                        try {
                            (subject as SessionViewModel).controller.source
                            this.started = true
                        } catch (e: Exception) {
                            return@run e
                        }
                    }
                    // On success, null is passed to errorState.j. If that call itself throws, the
                    // exception also becomes the reported error.
                    try {
                        (subject as SessionViewModel).errorState.j(null)
                        return unit
                    } catch (e: Exception) {
                        e
                    }
                }
                val errorState = (subject as SessionViewModel).errorState
                // A failure is turned into a message by tm1.C, using the caught exception and a
                // fixed resource number, and is stored with errorState.k(null, message).
                val message = tm1.C(error, 2131493175)
                errorState.k(null, message)
                return unit
            }
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        error(RESUME_ERROR)
                        return null
                    }
                    m54.H(o)
                } else {
                    m54.H(o)
                    val repository = (subject as SessionViewModel).repository
                    val id = argument as Long?
                    this.started = true
                    // Hands the repository database and a w80(14, null, id) to fm1.g. Kinds 9, 13
                    // and 14 follow the same pattern with selectors 13, 15 and 16.
                    if (fm1.g(repository.database, w80(14, null, id), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            9 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        error(RESUME_ERROR)
                        return null
                    }
                    m54.H(o)
                } else {
                    m54.H(o)
                    val repository = (subject as SessionViewModel).repository
                    val item = argument as mc1?
                    this.started = true
                    // Same pattern as kind 8, but the mc1 item goes into w80 with selector 13.
                    if (fm1.g(repository.database, w80(13, null, item), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        error(RESUME_ERROR)
                        return null
                    }
                    m54.H(o)
                } else {
                    m54.H(o)
                    val state = subject as ak0
                    // The sign comes from state.b: true gives -1.0f and false gives 1.0f. For
                    // example, b = true produces t64.g(-1.0f, state.a).
                    val direction = if (state.b) -1.0f else 1.0f
                    val target = (argument as d63).Z
                    val offset = t64.g(direction, state.a)
                    this.started = true
                    // The computed offset goes to target.c, which is the Z of the d63 argument,
                    // with false as its second argument.
                    if (target.c(offset, false, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                val result: Any?
                if (started) {
                    if (started) {
                        m54.H(o)
                        result = Unit
                    } else {
                        error(RESUME_ERROR)
                        result = null
                    }
                } else {
                    m54.H(o)
                    val flow = (subject as p82).a
                    val collector = r9(7)
                    collector.j = argument as wk2?
                    this.started = true
                    // As in kind 5, the return of e is ignored, and the first call always reports
                    // suspension. The collector is an r9(7) holding the wk2 argument.
                    flow.e(collector, this)
                    result = suspended
                }
                return result
            }
            12 -> {
                val item = subject as oi3?
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                val result: Any?
                if (started) {
                    if (started) {
                        m54.H(o)
                        result = o
                    } else {
                        error(RESUME_ERROR)
                        result = null
                    }
                } else {
                    m54.H(o)
                    // item was read from subject before subject is cleared, so from here on item
                    // is reachable only through body.k.
                    val dao = (argument as ListViewModel).dao
                    subject = null
                    this.started = true
                    val database: AppDatabase = dao.database
                    val body = ex3(7)
                    body.j = dao
                    body.k = item
                    // u03.D runs body against the dao's database with the flags true and false.
                    // Its result, possibly COROUTINE_SUSPENDED, is returned as is.
                    val value = u03.D(this, body, database, true, false)
                    result = if (value === suspended) suspended else value
                }
                return result
            }
            13 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        error(RESUME_ERROR)
                        return null
                    }
                    m54.H(o)
                } else {
                    m54.H(o)
                    val repository = (subject as ListViewModel).repository
                    val item = argument as zr1?
                    this.started = true
                    // Same database pattern as kind 8, with the zr1 item and selector 15.
                    if (fm1.g(repository.database, w80(15, null, item), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            14 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        error(RESUME_ERROR)
                        return null
                    }
                    m54.H(o)
                } else {
                    m54.H(o)
                    val repository = (subject as ListViewModel).repository
                    val item = argument as oi3?
                    this.started = true
                    // Same database pattern as kind 8, with the oi3 item and selector 16.
                    if (fm1.g(repository.database, w80(16, null, item), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            15 -> {
                // state.n is the flag this kind keeps true while the block is pending. It is read
                // before the started check so that both paths can reset it.
                val state = subject as mf3
                val flag = state.n
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        error(RESUME_ERROR)
                        return null
                    }
                    try {
                        m54.H(o)
                    } catch (e: Throwable) {
                        // A throw on resume also clears the flag before the exception is rethrown.
                        flag.setValue(false)
                        throw e
                    }
                } else {
                    m54.H(o)
                    // The flag goes true before the block runs. It is reset below once hw1.o
                    // returns or throws.
                    flag.setValue(true)
                    val mutex = state.s
                    val scope = state.r
                    val priority = s92.UserInput
                    val block = argument as u9?
                    this.started = true
                    try {
                        // hw1.o receives a z92 built from the UserInput priority, state.s, the u9
                        // block, state.r and null. While it is suspended, the flag stays true.
                        if (hw1.o(z92(priority, mutex, block, scope, null), this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        flag.setValue(false)
                        throw e
                    }
                }
                // Reached after an unsuspended start or a resume, so the flag ends false on every
                // completing path.
                flag.setValue(false)
                return Unit
            }
            16 -> {
                val host = subject as kg3?
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (!started) {
                    m54.H(o)
                    // With no host, the task ends at once without waiting, and started stays
                    // false.
                    if (host == null) {
                        return Unit
                    }
                    val data = host.a
                    val duration = data.c
                    val hasAction = data.b != null
                    val accessibility = argument as v2?
                    val ordinal = duration.ordinal
                    var timeout = Long.MAX_VALUE
                    val baseTimeout: Long
                    // Maps the duration ordinal to a base wait: 0 gives 4000 ms, 1 gives 10000 ms
                    // and 2 gives Long.MAX_VALUE. Any other ordinal calls k72.o() and returns
                    // null.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                k72.o()
                                return null
                            }
                            baseTimeout = Long.MAX_VALUE
                        } else {
                            baseTimeout = 10000L
                        }
                    } else {
                        baseTimeout = 4000L
                    }
                    if (accessibility != null) {
                        val manager = accessibility as r6
                        // Only finite bases below 2147483647 are sent to the platform's
                        // getRecommendedTimeoutMillis, because it takes an Int. With no v2
                        // present, the base is used unchanged.
                        if (baseTimeout < 2147483647L) {
                            // Content flags: icons and text, plus controls when an action is shown
                            val flags = if (!hasAction) 3 else 7
                            val recommended = manager.a.getRecommendedTimeoutMillis(baseTimeout.toInt(), flags)
                            // A recommendation of Int.MAX_VALUE leaves timeout at Long.MAX_VALUE.
                            // For example, ordinal 1 with an action calls
                            // getRecommendedTimeoutMillis(10000, 7) and uses its answer unless
                            // that answer is Int.MAX_VALUE.
                            if (recommended != Int.MAX_VALUE) {
                                timeout = recommended.toLong()
                            }
                        } else {
                            timeout = baseTimeout
                        }
                    } else {
                        timeout = baseTimeout
                    }
                    this.started = true
                    // Waits for the chosen timeout through gl.C, then falls through to the
                    // dismissal step.
                    if (gl.C(timeout, this) === suspended) {
                        return suspended
                    }
                } else {
                    if (!started) {
                        error(RESUME_ERROR)
                        return null
                    }
                    m54.H(o)
                }
                // host is non-null here, because the first-call path returns early on null and
                // only a started task resumes. If host.b's u() is still a pe2, Dismissed is
                // written to it.
                val result = host!!.b
                if (result.u() is pe2) {
                    result.j(tg3.Dismissed)
                }
                return Unit
            }
            17 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        error(RESUME_ERROR)
                        return null
                    }
                    m54.H(o)
                } else {
                    m54.H(o)
                    val animatable = (subject as ob).c as rc
                    val spec = argument as ae?
                    this.started = true
                    // Calls rc.a on the rc held in the ob's c with target value 0.0f and the ae
                    // spec. Unit is returned if it completes without suspending.
                    if (rc.a(animatable, 0.0f, spec, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            18 -> {
                val source = argument as SensorSource
                val manager: SensorManager = source.sensorManager
                val primary: Sensor? = source.primarySensor
                val producer = subject as st2?
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        error(RESUME_ERROR)
                        return null
                    }
                    m54.H(o)
                } else {
                    m54.H(o)
                    // Per-listener state holders. usingPrimary is true exactly when a primary
                    // sensor exists, and lastTimestamp starts at -1L. The other holders keep their
                    // default values.
                    val usingPrimary = cx2()
                    usingPrimary.i = primary != null
                    val lastTimestamp = fx2()
                    lastTimestamp.i = -1L
                    val lastPeakTime = fx2()
                    val lastMagnitude = dx2()
                    val intervalSum = fx2()
                    val intervalCount = fx2()
                    val listener = SensorListener()
                    listener.lastTimestamp = lastTimestamp
                    listener.lastPeakTime = lastPeakTime
                    listener.producer = producer
                    listener.usingPrimarySensor = usingPrimary
                    listener.lastMagnitude = lastMagnitude
                    listener.intervalSum = intervalSum
                    listener.intervalCount = intervalCount
                    // The primary sensor is registered at SENSOR_DELAY_NORMAL, while the fallback
                    // below uses SENSOR_DELAY_GAME.
                    if (primary != null) {
                        manager.registerListener(listener, primary, SensorManager.SENSOR_DELAY_NORMAL)
                    }
                    val fallback: Sensor? = source.fallbackSensor
                    // The fallback sensor is only used when the primary one is missing
                    if (fallback != null && primary == null) {
                        usingPrimary.i = false
                        manager.registerListener(listener, fallback, SensorManager.SENSOR_DELAY_GAME)
                    }
                    // The cleanup object holds the source and the listener. If neither sensor
                    // exists, no listener is registered, but rn1.h is still called with the
                    // producer.
                    val cleanup = wb2(9)
                    cleanup.j = source
                    cleanup.k = listener
                    subject = null
                    this.started = true
                    // subject was cleared before this call, so the producer is reachable only
                    // through the local variable and the listener.
                    if (rn1.h(producer, cleanup, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            19 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                var result: Any? = null
                if (started) {
                    if (!started) {
                        error(RESUME_ERROR)
                    } else {
                        m54.H(o)
                        // On resume, be0.k() is called, and the result stays null, which u
                        // returns.
                        be0.k()
                    }
                } else {
                    m54.H(o)
                    val flow = (subject as jb1).j as uv2
                    val collector = r9(8)
                    collector.j = argument as uz3?
                    this.started = true
                    // Collects the uv2 held in the jb1's j with an r9(8) holding the uz3 argument.
                    // The return of e is not checked, so the first call always reports suspension.
                    flow.e(collector, this)
                    result = suspended
                }
                return result
            }
            20 -> {
                var result: Any? = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (started) {
                        m54.H(o)
                        result = o
                    } else {
                        error(RESUME_ERROR)
                        result = null
                    }
                } else {
                    m54.H(o)
                    val value = subject as hl2?
                    val handler = argument as a34
                    this.started = true
                    // handler.a receives the hl2 taken from subject. Its result is returned
                    // unchanged, whether or not it is COROUTINE_SUSPENDED.
                    val outcome = handler.a(value, this)
                    if (outcome !== result) {
                        result = outcome
                    }
                }
                return result
            }
            21 -> {
                // lock.a() is called on normal completion and on a throw in either path, but not
                // while the task is suspended in source.c.
                val lock = argument as x01
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        error(RESUME_ERROR)
                        return null
                    }
                    try {
                        m54.H(o)
                    } catch (e: Throwable) {
                        lock.a()
                        throw e
                    }
                } else {
                    m54.H(o)
                    try {
                        val source = subject as a34
                        this.started = true
                        if (source.c(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        lock.a()
                        throw e
                    }
                }
                lock.a()
                return Unit
            }
            22 -> {
                // The value is copied out first because subject is set to null before the
                // collector is called.
                val value = subject
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        error(RESUME_ERROR)
                        return null
                    }
                    m54.H(o)
                } else {
                    m54.H(o)
                    val collector = argument as dw0
                    subject = null
                    this.started = true
                    // Hands the stored value to the dw0 collector through l. Unit is returned if l
                    // does not suspend.
                    if (collector.l(value, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                // The final branch covers kind 23 and any unmatched kind. It runs ax1.D on owner.u
                // and clears the view tag when it finishes or fails.
                val unit = Unit
                val owner = subject as tw2
                val view = argument as View
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        error(RESUME_ERROR)
                        return null
                    }
                    try {
                        m54.H(o)
                    } catch (e: Throwable) {
                        // The tag is cleared only while sb4.a(view) still returns this owner, so a
                        // different owner that has since been attached is left in place.
                        if (sb4.a(view) === owner) {
                            view.setTag(2131165228, null)
                        }
                        throw e
                    }
                } else {
                    m54.H(o)
                    try {
                        this.started = true
                        // ax1.D receives owner.u, na0(2, null, 4) and this continuation. Any
                        // non-suspended result is replaced by Unit before the suspension check.
                        val value = ax1.D(owner.u, na0(2, null, 4), this)
                        if ((if (value !== suspended) unit else value) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        if (sb4.a(view) === owner) {
                            view.setTag(2131165228, null)
                        }
                        throw e
                    }
                }
                // Clear the view's tag once this owner is done with it
                if (sb4.a(view) === owner) {
                    view.setTag(2131165228, null)
                }
                return unit
            }
        }
    }
}
