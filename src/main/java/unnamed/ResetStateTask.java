/*
 * Sets a boolean state cell to false and then runs the next task, returning Unit.INSTANCE.
 * Variants 0 and 1 clear the cell through ReminderScreens.assignValue, and every other variant
 * calls setValue(Boolean.FALSE) directly. state and next must both be set before run(). next runs
 * only after the clearing call returns.
 */
package unnamed;

import kotlin.Unit;

public final class ResetStateTask implements Task {
    // Selects which reset body this instance runs in run()
    public final byte variant;
    public Task next;
    public StateCell state;

    public ResetStateTask(byte variant) {
        this.variant = variant;
    }

    @Override
    public final Object run() {
        switch (variant) {
            case 0:
                Task task = this.next;
                ReminderScreens.assignValue(this.state, false);
                // The result of next.run() is discarded; this task always returns Unit.INSTANCE.
                task.run();
                return Unit.INSTANCE;
            case 1:
                Task task2 = this.next;
                ReminderScreens.assignValue(this.state, false);
                task2.run();
                return Unit.INSTANCE;
            case 2:
                Task task3 = this.next;
                this.state.setValue(Boolean.FALSE);
                task3.run();
                return Unit.INSTANCE;
            case 3:
                Task task4 = this.next;
                this.state.setValue(Boolean.FALSE);
                task4.run();
                return Unit.INSTANCE;
            case 4:
                Task task5 = this.next;
                this.state.setValue(Boolean.FALSE);
                task5.run();
                return Unit.INSTANCE;
            default:
                Task task6 = this.next;
                this.state.setValue(Boolean.FALSE);
                task6.run();
                return Unit.INSTANCE;
        }
    }
}
