// Stand-in for Kotlin's Ref.ObjectRef as StateTask's case 2 fills it: the scroll target computed
// for a bring-into-view request.
package unnamed

class ScrollTarget {
    @JvmField var value: Any? = null
}
