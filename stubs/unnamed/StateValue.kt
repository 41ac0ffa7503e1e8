// Stand-in for Compose's State under the name the compiled callers give it (getValue). MutableState
// (State.kt) implements it.
package unnamed

interface StateValue : State
