// Stand-in for Kotlin's error(message) under the name the compiled callers give it.
package unnamed

object xp0 {
    @JvmStatic fun m(message: Any?): Nothing = throw IllegalStateException(message.toString())
}
