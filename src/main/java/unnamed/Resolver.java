package unnamed;

public interface Resolver {
    /**
     * The single method feeds results into the collector, with a continuation to resume.
     */
    Object resolve(ResultCollector collector, ContinuationRef continuation);
}
