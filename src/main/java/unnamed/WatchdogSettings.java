/*
 * applyConfig writes enabled under the key vk2.k and then writes, under lk2.t, a k2 holding null
 * and an o built from 16 and this.
 */
package unnamed;

public final class WatchdogSettings extends bo1 implements ok2, ho0 {

    public boolean enabled;

    @Override
    public final void applyConfig(mk2 cfg) {
        h31 enabledProperty = xk2.a[4];
        yk2 keyEnabled = vk2.k;
        cfg.c(
                keyEnabled,
                enabled
        );

        o forceAction = new o(16, this);
        cfg.c(
                lk2.t,
                new k2(null, forceAction)
        );
    }
}
