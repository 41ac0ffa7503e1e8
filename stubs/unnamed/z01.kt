// Stand-in for what TaskContinuation's variant 1 hands a handle to (b), under the name the compiled
// callers give it; its meaning is not in the first commit, so it has no implementation here.
package unnamed

interface z01 {
    fun b(handle: Any?): Any?
}
