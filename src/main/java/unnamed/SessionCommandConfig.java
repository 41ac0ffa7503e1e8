/*
 * Builds shared command sets once, at class load, and holds one set of connection settings per
 * instance. defaultSessionCommands joins the yl2 codes from lists d and e, while
 * baseSessionCommands loops over d alone. The player command sets are n32 builds: the default one
 * adds both b and c, and the base one adds only b. Each set is fenced before it is stored in its
 * static field.
 */
package unnamed;

import android.os.Bundle;

import java.lang.invoke.VarHandle;
import java.util.HashSet;
import java.util.List;

public final class SessionCommandConfig {
    public static final zl2 defaultSessionCommands;
    public static final zl2 baseSessionCommands;
    public static final o32 defaultPlayerCommands;
    public static final o32 basePlayerCommands;

    public final boolean isAuthorized;
    public final zl2 sessionCommands;
    public final o32 playerCommands;
    public final iy0 customLayout;
    public final iy0 commandButtons;
    public final Bundle extras;

    static {
        // Codes are wrapped in yl2 and collected in a HashSet, so duplicates across the lists
        // collapse according to yl2's equals.
        HashSet intCodes =
                new HashSet<>();
        xa2 custom = yl2.d;
        for (int i = 0; i < custom.size(); i++) {
            int command = (Integer) custom.get(i);
            intCodes.add(new yl2(command));
        }

        List playerMin = yl2.e;
        for (int i = 0; i < playerMin.size(); i++) {
            int command = (Integer) playerMin.get(i);
            intCodes.add(new yl2(command));
        }
        zl2 sessionCommands = new zl2();
        sessionCommands.a = uy0.o(intCodes);
        // The fence orders the write to sessionCommands.a before the object is published through
        // the static field.
        VarHandle.storeStoreFence();
        defaultSessionCommands = sessionCommands;

        HashSet baseCodes = new HashSet<>();
        for (int i = 0; i < custom.m; i++) {
            int command = (Integer) custom.get(i);
            baseCodes.add(new yl2(command));
        }

        zl2 baseCommands = new zl2();
        baseCommands.a = uy0.o(baseCodes);
        VarHandle.storeStoreFence();
        baseSessionCommands = baseCommands;

        r31 params =
                new r31(25);

        List min = yl2.f;
        params.c(min);
        params.c(yl2.g);
        params.c(yl2.d);
        params.c(yl2.e);

        Object emptyCommands = zl2.b;
        uy0.o((HashSet) params.k);

        HashSet libraryCodes = new HashSet<>();

        for (int i = 0; i < min.size(); i++) {
            int command = (Integer) min.get(i);
            libraryCodes.add(new yl2(command));
        }

        for (int i = 0; i < custom.size(); i++) {
            int command = (Integer) custom.get(i);
            libraryCodes.add(new yl2(command));
        }

        Object emptyCommands2 = zl2.b;
        uy0.o(libraryCodes);

        n32 playerBuilder = new n32();
        lm0 flags = playerBuilder.a;
        mm0 playerMinus = n32.b;
        flags.b(playerMinus);
        flags.b(n32.c);
        // The default player set adds n32.c on top of n32.b, while basePlayerCommands below has
        // only n32.b.
        defaultPlayerCommands = playerBuilder.c();

        n32 basePlayerBuilder = new n32();
        basePlayerBuilder.a.b(playerMinus);
        basePlayerCommands = basePlayerBuilder.c();
    }

    /**
     * Stores every argument exactly as given, with no null checks and no copies.
     */
    public SessionCommandConfig(boolean isAuthorized,
                                zl2 sessionCommands,
                                o32 playerCommands,
                                iy0 customLayout,
                                iy0 commandButtons,
                                Bundle extras) {
        this.isAuthorized = isAuthorized;
        this.sessionCommands = sessionCommands;
        this.playerCommands = playerCommands;
        this.customLayout = customLayout;
        this.commandButtons = commandButtons;
        this.extras = extras;
    }
}
