// Stand-in for Compose's MutableState under the name rq1 (the compiled screens' R8 name for it);
// MutableState (State.kt), the one state class, implements it.
package unnamed

interface rq1 : xt2 {
    override var value: Any?
}
