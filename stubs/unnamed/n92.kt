// Stand-in for Compose's MutableState under another name the compiled callers give it (getValue,
// setValue). MutableState (State.kt) implements it.
package unnamed

interface n92 : rq1
