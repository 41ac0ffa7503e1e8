// Stand-ins for Kotlin's function types under the names the compiled callers give them: a composable
// body of (composer, changed) (Emitter), of (scope, composer, changed) (SessionHandler), and an action
// (Task, whose compiled implementers name invoke run).
package unnamed

interface Emitter : Function2<Any?, Any?, Any?>

interface SessionHandler : Function3<Any?, Any?, Any?, Any?>

interface Task : Function0<Any?> {
    /** invoke under the name some compiled callers give it; an implementer overrides one of the two. */
    fun run(): Any? = invoke()

    override fun invoke(): Any? = run()
}
