// Stand-in for what the compiled callers name ScrollTarget: Kotlin's Ref.ObjectRef as StateTask's
// case 2 fills it (the scroll target computed for a bring-into-view request, [value]), and the holder
// of a lazy list's state that LaunchWorker's scroll case scrolls ([listState]).
package unnamed

open class ScrollTarget {
    @JvmField var value: Any? = null

    lateinit var listState: ListScrollState
}
