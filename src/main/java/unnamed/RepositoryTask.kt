/*
 * Wraps six unrelated operations as one no-argument suspend function: invoke picks a branch by
 * caseIndex and casts receiver and argument to the types that branch needs, so a mismatched pair
 * fails with ClassCastException. Case 1 returns the database call's result, case 2 returns a kz1
 * built from the store's state, and every other case returns Unit.
 */
package unnamed

import app.calretor.data.local.AppDatabase
import java.util.ArrayList

// caseIndex selects which of the bundled operations runs.
class RepositoryTask(
    @JvmField var receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val caseIndex: Int,
) : suspend () -> Any? {

    /**
     * Fixes caseIndex at 2, and that branch reads only argument, so receiver can stay null.
     */
    constructor(store: k50<*>) : this(null, store, 2)

    override suspend fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val owner = receiver as x5
            val tag = argument as tq0
            k11.O(
                q5(owner, 0),
                y(
                    tag,
                    owner,
                    null,
                    3
                )
            )
            Unit
        }

        1 -> {
            val db = receiver as AppDatabase
            val callback = argument as oq0
            db.m(false, m30(db, null, callback, 0))
        }

        2 -> {
            val store = argument as k50<*>
            val state: wt2 = try {
                store.g(true) as wt2
            } catch (e: Throwable) {
                // Any Throwable from reading the store becomes a b92 built from the error and the
                // store's c().a() value, so case 2 still yields a kz1.
                b92(e, store.c().a())
            }
            kz1(state, true)
        }

        3 -> {
            fm2.a(
                receiver as fm2,
                argument as Long
            )
            Unit
        }

        4 -> {
            o43.l(
                receiver as o43,
                argument as ArrayList<*>
            )
            Unit
        }

        else -> {
            o43.m(
                receiver as o43,
                argument as ms2
            )
            Unit
        }
    }
}
