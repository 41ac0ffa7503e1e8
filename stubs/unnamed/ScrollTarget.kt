// Stand-in for what LaunchWorker's scroll case scrolls under the name ScrollTarget: the holder of a
// lazy list's state.
package unnamed

interface ScrollTarget {
    val listState: ListScrollState
}
