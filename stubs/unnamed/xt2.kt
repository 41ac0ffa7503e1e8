// Stand-in for Compose's State under the name xt2 (the compiled screens' R8 name for it);
// MutableState (State.kt), the one state class, implements it through rq1.
package unnamed

interface xt2 : State
