// Stand-in for Compose's MutableState under the name the compiled callers give it: getValue and
// setValue. MutableState (State.kt) implements it.
package unnamed

interface rq1 : xt2 {
    override var value: Any?
}
