/*
 * Two-argument function that builds a new SemaphoreSegment from a Number id and the previous
 * segment, passing 0 as the third argument. q is the shared instance.
 */
package unnamed;

public final class al2 extends yq0 implements sq0 {
    public static final al2 q = new al2(2, cl2.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object e(Object obj, Object obj2) {
        long id = ((Number) obj).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) obj2;
        int i = cl2.a;
        return new SemaphoreSegment(id, previous, 0);
    }

    public al2(int i, Class c, String s, String s1, int i1) {
        super(i, c, s, s1, i1);
    }
}
