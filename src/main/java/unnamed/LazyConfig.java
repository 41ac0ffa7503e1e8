/*
 * Builds CONFIG once, during class initialization, as an ObjectHolder(13, false) whose value is
 * k11.S(7, null), published after a store-store fence.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class LazyConfig {
    public static final LazyConfig INSTANCE = new LazyConfig();
    public static final ObjectHolder CONFIG;

    static {
        it2 it = k11.S(7, null);
        ObjectHolder holder = new ObjectHolder(13, false);
        holder.value = it;
        VarHandle.storeStoreFence();
        CONFIG = holder;
    }
}
