/*
 * Passes each int to player.A0(1, 19, value), unless the player's f0 flag is set.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class PaceConsumer implements IntConsumer {
    public qf owner;

    @Override
    public final void accept(int i) {
        qr0 player = (qr0) owner.l;
        if (player.f0) {
            return;
        }
        player.A0(1, 19, i);
    }
}
