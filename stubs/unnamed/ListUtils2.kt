// Stand-in for Kotlin's listOf(element) under the name the compiled callers give it.
package unnamed

object ListUtils2 {
    @JvmStatic fun listOfSingle(element: Any?): List<Any?> = listOf(element)
}
