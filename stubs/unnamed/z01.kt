// Stand-in for Kotlin's Function1 under the name z01, whose compiled implementers name invoke b
// (TaskContinuation's variant 1 hands it a handle; the screens' callbacks of one value). It is the
// ChangeNotifier (Function1) other callers name, so each passes where the other is asked for.
package unnamed

interface z01 : ChangeNotifier {
    fun b(handle: Any?): Any?

    override fun runContinuation(value: Any?): Any? = b(value)
}
