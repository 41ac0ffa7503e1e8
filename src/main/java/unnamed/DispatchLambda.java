/*
 * Lambda whose kind, fixed at construction, selects one of two composable calls. Kind 0 casts its
 * three slots and target, then calls xa.a. Any other kind calls ReminderScreens.OffsetPicker with
 * a label, an action string, a list, an int and a callback. Both branches take the composer from
 * the first argument, ignore the second, and return Unit.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;

public final class DispatchLambda implements n11 {
    public int flags;
    public byte mode;
    public Object first;
    public Object second;
    public Object third;
    public j11 target;
    /**
     * 0 selects the xa.a branch; every other value selects OffsetPicker.
     */
    public final byte kind; // stored as byte, not boolean

    public DispatchLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object h(Object arg1, Object arg2) {
        byte kind = this.kind;

        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0: {
                ur2 appWidgetState = (ur2) this.first;
                x01 textRange = (x01) this.second;
                vr2 onGloballyPositioned = (vr2) this.third;
                c20 focusRequester = (c20) this.target;

                int flags = this.flags;
                byte mode = this.mode;

                h21 composer = (h21) arg1;

                // Bit 1 is OR-ed into flags before vs1.J, while mode is passed separately as a
                // plain int.
                int j = 1 | flags;

                xa.a(appWidgetState, textRange, onGloballyPositioned, focusRequester, composer, vs1.J(j), (int) mode);

                return unit;
            }

            default: {
                String displayLabel = (String) this.first;
                String historyAction = (String) this.second;
                List offsetsMap = (List) this.third;

                int flags = this.flags;
                z01 onUiPickerAction = (z01) this.target;

                byte mode = this.mode;

                Composer composer = (Composer) arg1;

                // In this branch mode, not flags, is OR-ed with 1 and sent through vs1.J. flags is
                // passed as OffsetPicker's int argument, e.g. mode 4 becomes 5.
                int changed = mode | 1;

                ReminderScreens.OffsetPicker(displayLabel, historyAction, offsetsMap, flags, onUiPickerAction, composer, vs1.J((int) changed));

                return unit;
            }
        }
    }
}
