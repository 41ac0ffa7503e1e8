package unnamed;

/** A flow, as the view model provider names its sources. */
public interface Resolver extends kotlinx.coroutines.flow.Flow<Object> {
}
