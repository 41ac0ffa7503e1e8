// Stand-in for Compose's State under the name StateValue (what collectIsFocusedAsState and
// animateColorAsState give their callers); MutableState (State.kt), the one state class, implements it.
package unnamed

interface StateValue : State
