/*
 * The default c calls operation.e(obj, this) once, and the default e returns predicate.b(this) as
 * a boolean.
 */
package unnamed;

public interface ao1 extends co1 {
    @Override
    default Object c(Object obj, sq0 operation) {
        return operation.e(obj, this);
    }

    @Override
    default boolean e(oq0 predicate) {
        return ((Boolean) predicate.b(this)).booleanValue();
    }
}
