/*
 * Serializable holder of one fixed int, exposed through getInt, whose text form is built by
 * ToStringHelper.
 */
package unnamed;

import java.io.Serializable;

public abstract class IntWrapper implements IntSource, Serializable {
    public final int value;

    public IntWrapper(int value) {
        super();
        this.value = value;
    }

    @Override
    public final int getInt() {
        return this.value;
    }

    @Override
    public final String toString() {
        ClassNames.instance.getClass();
        return ToStringHelper.render(this);
    }
}
