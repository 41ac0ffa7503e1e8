/*
 * Emits the stored j once to the collector through k. It returns COROUTINE_SUSPENDED if k
 * suspends, and a93.a otherwise.
 */
package unnamed;

public final class an0 implements vm0 {
    public Object j;

    public an0(Object j) {
        this.j = j;
    }

    @Override
    public Object e(wm0 collector, e10 continuation) {
        Object result = collector.k(this.j, continuation);
        return result == p20.COROUTINE_SUSPENDED ? result : a93.a;
    }

    public an0() {}
}
