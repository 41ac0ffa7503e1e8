// Stand-in for Compose's State under the name the compiled callers give it: the Java callers read
// it with getValue(). MutableState (State.kt) implements it.
package unnamed

interface xt2 : State
