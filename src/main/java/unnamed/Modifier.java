/*
 * Declares a chainable element contract: fold over elements from an initial value, join with
 * another through then, and check a predicate with all.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface Modifier {
    Object foldIn(Object initial, Function2 operation);

    Modifier then(Modifier other);

    boolean all(Function1 predicate);
}
