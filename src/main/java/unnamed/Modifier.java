package unnamed;

/**
 * Elements chain through then(), and foldIn() walks the chain with an accumulator.
 */
public interface Modifier {
    Object foldIn(Object initial, Emitter operation);

    Modifier then(Modifier other);

    Modifier materialize(ContextKey key);

    ContextElement createNode(ContextKey scope);
}
