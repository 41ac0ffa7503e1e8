/*
 * Several flow collectors in one class: kind picks what emit does, and the untyped slots first,
 * second and third hold that behaviour's state and inputs, cast again on every call. Kind 0 runs a
 * block per value after cancelling and awaiting the previous run. Kind 1 writes a boolean to a
 * state holder. Kind 2 drops values until its predicate first rejects one, kind 3 emits a running
 * fold, kind 4 emits a database read per value, and other kinds go to runInContextUndispatched.
 * The slots must be set, with types that fit kind, before the first emit, or the casts throw
 * ClassCastException.
 */
package unnamed

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.calretor.data.local.AppDatabase
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CoroutineWork(@JvmField val kind: Int) : FlowCollector<Any?> {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The job started for the previous value is cancelled and awaited before the next one starts
                val previousJob = (first as Ref.ObjectRef<Job?>).element
                if (previousJob != null) {
                    previousJob.cancel(SupersededException())
                    previousJob.join()
                }
                val jobRef = first as Ref.ObjectRef<Job?>
                val scope = second as CoroutineScope
                // UNDISPATCHED runs the new job in the caller's thread up to its first suspension
                // before emit returns; its Job is kept in first so the next value can cancel it.
                jobRef.element = scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = LatestValueJob(third as suspend (Any?) -> Unit, value, scope, null)
                )
            }
            1 -> {
                val enabled = value as Boolean
                val filterInfo = second as FilterInfo
                (first as MutableStateHolder).value = if (enabled) {
                    ((third as StateHolder).value as (Any?, Any?) -> Any?)(filterInfo.key(), filterInfo.state.value) as Boolean
                } else {
                    false
                }
            }
            2 -> {
                // Once the predicate has rejected a value, every value is passed on
                if ((first as Ref.BooleanRef).element) {
                    (second as FlowCollector<Any?>).emit(value)
                    return
                }
                val predicate = third as suspend (Any?) -> Any?
                if (predicate(value) as Boolean) {
                    return
                }
                (first as Ref.BooleanRef).element = true
                (second as FlowCollector<Any?>).emit(value)
            }
            3 -> {
                val accumulator = first as Ref.ObjectRef<Any?>
                val operation = second as suspend (Any?, Any?) -> Any?
                accumulator.element = operation(accumulator.element, value)
                (third as FlowCollector<Any?>).emit((first as Ref.ObjectRef<Any?>).element)
            }
            4 -> {
                val collector = first as FlowCollector<Any?>
                val database = second as AppDatabase
                val query = third as (SQLiteConnection) -> Any?
                collector.emit(performSuspending(database, true, false, query))
            }
            else -> {
                runInContextUndispatched(first as CoroutineContext, value, second, third as EmitBlock)
            }
        }
    }
}
