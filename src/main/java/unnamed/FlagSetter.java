/*
 * An Action taking a Boolean: kinds 0 to 2 store it in the shared MutableStateHolder, and any
 * other kind treats the holder as a slot for a pending callback.
 */
package unnamed;

public final class FlagSetter implements Action {

    public MutableStateHolder stateHolder;
    public final int classId;

    public FlagSetter(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = this.classId;
        Object unit = a93.a;
        MutableStateHolder mutableState = this.stateHolder;
        Boolean bool = (Boolean) p1;
        switch (i) {
            case 0:
                bool.booleanValue();
                mutableState.setValue(bool);
                return unit;
            case 1:
                bool.booleanValue();
                mutableState.setValue(bool);
                return unit;
            case 2:
                bool.booleanValue();
                mutableState.setValue(bool);
                return unit;
            default:
                // The stored callback is cleared before anything runs, so it fires at most once
                // per stored value, and only when the argument is true; false just discards it.
                boolean confirmed = bool;
                ActionCallback callback = (ActionCallback) mutableState.getValue();
                mutableState.setValue(null);
                if (confirmed && callback != null) {
                    callback.invoke();
                }
                return unit;
        }
    }
}
