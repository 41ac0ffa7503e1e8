package unnamed

/** Describes an exception for the session log as its class name and message ("IOException: no such file"). */
class ExceptionDescriber(private val kind: Byte) {
    fun b(error: Throwable): Any = error.javaClass.simpleName + (error.message?.let { ": $it" } ?: "")
}
