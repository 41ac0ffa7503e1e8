// Stand-in for Compose's MutableState under the name the compiled callers give it (getValue,
// setValue). MutableState (State.kt) implements it.
package unnamed

interface MutableStateHolder : State {
    override var value: Any?
}
