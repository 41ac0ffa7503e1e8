// Stand-in for a Compose foundation gesture's state as CoroutineTask's case 0 names it: the packed
// centre of its input area, which the gesture body sets before it waits for input.
package unnamed

class GestureState {
    @JvmField val center = MutableState(0L)

    /** A draggable's (ComposeAction 7): the derived state it follows and its start and end handlers. */
    @JvmField var source: DerivedValue? = null
    @JvmField var startHandler: MutableStateHolder? = null
    @JvmField var endHandler: MutableStateHolder? = null
}
