/*
 * If p.a() is true, runs ix1.l(xt.a) first; then wraps q with p62, passes it to r.a and stores it
 * in s.b.
 */
package unnamed

class qt(
    @JvmField val p: nq0,
    @JvmField val q: Long,
    @JvmField val r: dq1,
    @JvmField val s: m
) : suspend (o20) -> Unit {

    override suspend fun invoke(scope: o20) {
        if (p.a() as Boolean) {
            ix1.l(xt.a)
        }
        val value = p62(q)
        r.a(value)
        s.b = value
    }
}
