// Stand-in for Compose's MutableState under the name the compiled callers give it (getValue,
// setValue), a MutableStateBase. MutableState (State.kt) implements it.
package unnamed

interface MutableStateHolder : MutableStateBase {
    override var value: Any?
}
