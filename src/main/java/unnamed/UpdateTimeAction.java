/*
 * A task that clears the node's pending flag and stores the start and end times on its timing. It
 * then passes that timing to the owner's host listener if one is set.
 */
package unnamed;

public final class UpdateTimeAction implements Task {
    public TimedNode state;
    public long startTime;
    public long endTime;
    public TimingOwner owner;

    @Override
    public final Object invoke() {
        this.state.timing().pending = false;
        this.state.timing().start = this.startTime;
        this.state.timing().end = this.endTime;
        ChangeNotifier observer = this.owner.host.listener();
        if (observer != null) {
            observer.invoke(this.state.timing());
        }
        return UnitValue.INSTANCE;
    }
}
