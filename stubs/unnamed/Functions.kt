// Stand-ins for Kotlin's function types under the names the compiled callers give them: a composable
// body of (composer, changed) (Emitter), of (scope, composer, changed) (SessionHandler), and an action
// (Task).
package unnamed

interface Emitter : Function2<Any?, Any?, Any?>

interface SessionHandler : Function3<Any?, Any?, Any?, Any?>

interface Task : Function0<Any?>
