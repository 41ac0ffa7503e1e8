/*
 * Static holder created once at class initialization: a lazy value from InitialValueFactory and a
 * shared HolderValue.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public abstract class Holder {
    public static final LazyValue FACTORY;
    public static final HolderValue INSTANCE;

    static {
        LazyValue factory = IntrinsicsUtil.lazyOf(new InitialValueFactory((byte) 0));
        FACTORY = factory;
        HolderValue value = new HolderValue();
        // Orders HolderValue's construction writes before publication in INSTANCE.
        VarHandle.storeStoreFence();
        INSTANCE = value;
    }
}
