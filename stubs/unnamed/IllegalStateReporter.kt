// Stand-in for an entry a view's attach registry holds (StateTask's default case removes it), and
// the failure a when over a sealed query type reports when none of its branches matches (noMatch).
package unnamed

open class IllegalStateReporter {
    companion object {
        @JvmStatic fun noMatch(): Nothing = throw NoWhenBranchMatchedException()

        /** The same failure, as the pattern editor reports a stage kind none of its branches handles. */
        @JvmStatic fun fail(): Nothing = throw NoWhenBranchMatchedException()
    }
}
