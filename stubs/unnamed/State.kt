// Stand-in for Compose's State and MutableState (mutableStateOf's snapshot state): a value whose
// reads inside a composition make the reading restart scope its reader, and whose change (by
// structural equality) invalidates those scopes so the composition recomposes them. The callers
// also name State ReadableState (and xt2, StateValue, ObservableValue), and MutableState SnapshotValue
// (and rq1, n92, MutableStateHolder).
package unnamed

interface ReadableState {
    val value: Any?
}

interface State : ReadableState

interface SnapshotValue : State

/** A state under the name ReadableCell. */
interface ReadableCell : State

open class MutableState(value: Any?) : SnapshotValue, ReadableCell, rq1, n92, MutableStateHolder, StateValue, ObservableValue {
    private var current = value
    private val readers = LinkedHashSet<ScopeUpdateScope>()

    override var value: Any?
        get() {
            Composer.current?.recordRead(this)
            return current
        }
        set(value) {
            if (current == value) return
            current = value
            val scopes = readers.toList()
            readers.clear()
            scopes.forEach { it.invalidate() }
        }

    internal fun addReader(scope: ScopeUpdateScope) {
        readers.add(scope)
    }

    override fun toString() = "MutableState(value=$current)"
}

/** MutableState as other compiled callers name it (mutableStateOf's state). */
class StateCell(value: Any?) : MutableState(value) {
    constructor() : this(null)
}
