/*
 * Flow collector that keeps a list of interactions that have started but not ended and sets the
 * state holder to true while that list is non-empty. The kind given at construction picks which
 * event types it follows: 0 hover enter and exit, 1 press start and end, and any other value box
 * entries cleared by either an error or a success value. Both fields must be assigned before the
 * first emit.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class InteractionCountTracker implements FlowCollector {
    public ArrayList interactions;
    public MutableStateHolder pressed;
    public final int kind;

    public InteractionCountTracker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                WrappedValue wrappedValue = (WrappedValue) value;
                if (wrappedValue instanceof HoverEnter) {
                    this.interactions.add(wrappedValue);
                } else if (wrappedValue instanceof HoverExit) {
                    // An exit removes its matching enter by equality; an exit whose enter is
                    // absent leaves the list unchanged.
                    this.interactions.remove(((HoverExit) wrappedValue).enter);
                }
                // Example: enter A, enter B, exit A leaves [B], so the state stays true until B
                // exits.
                this.pressed.setValue(!this.interactions.isEmpty());
                break;
            case 1:
                WrappedValue wrappedValue2 = (WrappedValue) value;
                if (wrappedValue2 instanceof PressStart) {
                    this.interactions.add(wrappedValue2);
                } else if (wrappedValue2 instanceof PressEnd) {
                    this.interactions.remove(((PressEnd) wrappedValue2).start);
                }
                this.pressed.setValue(!this.interactions.isEmpty());
                break;
            default:
                WrappedValue wrappedValue3 = (WrappedValue) value;
                if (wrappedValue3 instanceof ValueBox) {
                    this.interactions.add(wrappedValue3);
                } else if (wrappedValue3 instanceof ErrorValue) {
                    this.interactions.remove(((ErrorValue) wrappedValue3).box);
                } else if (wrappedValue3 instanceof SuccessValue) {
                    this.interactions.remove(((SuccessValue) wrappedValue3).box);
                }
                this.pressed.setValue(!this.interactions.isEmpty());
                break;
        }
        return unit;
    }
}
