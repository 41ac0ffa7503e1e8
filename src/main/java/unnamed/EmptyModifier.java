/*
 * Identity element for modifier chaining, exposed as one shared instance under three field names.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Modifier without elements: folding yields the initial value and chaining yields the other modifier.
 */
public final class EmptyModifier implements UiModifier {

  /**
   * All three fields refer to this single object, so identity comparison works whichever name is
   * used.
   */
  public static final EmptyModifier EMPTY = new EmptyModifier();
  public static final EmptyModifier INSTANCE = EMPTY;
  public static final EmptyModifier instance = EMPTY;

  @Override
  public final Object foldIn(Object initial, Function2 operation) {
    return initial;
  }

  @Override
  public final boolean all(Function1 predicate) {
    // No elements exist, so the predicate holds vacuously and is never called.
    return true;
  }

  @Override
  public final Modifier then(Modifier other) {
    return other;
  }

  @Override
  public final String toString() {
    return "Modifier";
  }
}
