/*
 * A stateless singleton whose instance is stored only after a store-store fence.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class Defaults {
    public static final Defaults INSTANCE;

    static {
        Defaults instance = new Defaults();
        VarHandle.storeStoreFence();
        INSTANCE = instance;
    }
}
