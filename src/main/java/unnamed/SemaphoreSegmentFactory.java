/*
 * Function-reference object for SemaphoreKt.createSegment taking a long id and a previous segment;
 * invoking it unboxes the id and builds a new SemaphoreSegment, passing the previous segment
 * along.
 */
package unnamed;

public final class SemaphoreSegmentFactory extends FunctionReferenceImpl implements Function2 {
    /**
     * One shared instance, declared with arity 2 to match the two parameters.
     */
    public static final SemaphoreSegmentFactory INSTANCE = new SemaphoreSegmentFactory(2, SemaphoreKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object prev) {
        long longValue = ((Number) id).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) prev;
        int ignored = SemaphoreKt.a;
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }
}
