/*
 * Runs each pending task in v.m against a q40 seeded with the store's current data, then clears
 * v.m. Under the lock it sets completed.j, so later q40.a calls throw.
 */
package unnamed

class r40(
    @JvmField val u: k50<Any?>,
    @JvmField val v: kh
) : suspend () -> y30 {

    override suspend fun invoke(): y30 {
        val lock = gr1()
        val completed = oa2()
        val current = sa2<Any?>()
        current.j = (u.g(true) as y30).b
        val api = q40()
        api.a = lock
        api.b = completed
        api.c = current
        api.d = u
        val tasks = v.m as List<*>?
        if (tasks != null) {
            for (task in tasks) {
                (task as suspend (q40) -> Any?)(api)
            }
        }
        v.m = null
        lock.d()
        try {
            completed.j = true
        } finally {
            lock.f(null)
        }
        val data = current.j
        // The result pairs the final data with its hash, 0 when the data is null, and the store's
        // version.
        val hash = data?.hashCode() ?: 0
        val version = u.c().a()
        return y30(hash, version, data)
    }
}
