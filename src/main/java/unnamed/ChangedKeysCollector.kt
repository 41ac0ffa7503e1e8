/*
 * Reports which keys changed between successive integer-array snapshots, where each key reads the
 * array position given by the same index in `slots`. The last snapshot is kept in `versions`, so
 * the first call, when it is null, has nothing to compare against. That first call can report
 * every key, and later calls report only keys whose slot value differs.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ChangedKeysCollector(
    private val versions: StateHolder,
    private val emitAllOnFirst: Boolean,
    private val downstream: FlowCollector<Set<String>>,
    private val keys: Array<String>,
    private val slots: IntArray
) : FlowCollector<IntArray> {
    override suspend fun emit(value: IntArray) {
        val previous = versions.value
        if (previous == null) {
            if (emitAllOnFirst) {
                downstream.emit(keys.toSet())
            }
        } else {
            val changed = ArrayList<String>()
            keys.forEachIndexed { index, key ->
                val p = versions.value ?: error("Required value was null.")
                val pos = slots[index]
                // For example, with slot 2 holding 4 before and 5 now, that key is reported.
                if ((p as IntArray)[pos] != value[pos]) {
                    changed.add(key)
                }
            }
            if (changed.isNotEmpty()) {
                downstream.emit(changed.toSet())
            }
        }
        // The stored snapshot is replaced after the comparison, so the next call compares against
        // this one.
        versions.value = value
    }
}
