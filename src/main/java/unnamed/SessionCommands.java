/*
 * Immutable set of session commands with a shared empty instance, rebuilt from a Bundle by
 * converting each nested bundle into a command. Lookups by command code scan the set, and equality
 * and hashing follow the set contents.
 */
package unnamed;

import android.os.Bundle;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

public final class SessionCommands {
    public static final SessionCommands EMPTY;
    public static final String KEY_COMMANDS;
    public ImmutableSet commands;

    static {
        SessionCommands sessionCommands = new SessionCommands();
        sessionCommands.commands = ImmutableSet.copyOf(new HashSet());
        // The fence orders the commands store before the instance is published in EMPTY.
        VarHandle.storeStoreFence();
        EMPTY = sessionCommands;
        String value = Constants.VALUE;
        // Base-36 rendering of 0 gives the key "0".
        KEY_COMMANDS = Integer.toString(0, 36);
    }

    public static SessionCommands fromBundle(Bundle bundle) {
        ArrayList<Bundle> parcelableArrayList = bundle.getParcelableArrayList(KEY_COMMANDS);
        if (parcelableArrayList == null) {
            ListUtils.warn("SessionCommands", "Missing commands. Creating an empty SessionCommands");
            // A missing list yields the shared EMPTY instance rather than a new one.
            return EMPTY;
        }
        // A HashSet collapses duplicate commands before the immutable copy is made.
        HashSet set = new HashSet<>();
        for (int i = 0; i < parcelableArrayList.size(); i++) {
            set.add(SessionCommand.fromBundle(parcelableArrayList.get(i)));
        }
        SessionCommands sessionCommands = new SessionCommands();
        sessionCommands.commands = ImmutableSet.copyOf(set);
        VarHandle.storeStoreFence();
        return sessionCommands;
    }

    public final boolean containsCommandCode(int commandCode) {
        // Code 0 is rejected with a message pointing to contains(Command), so custom commands
        // cannot be found this way.
        BinarySearch.checkArgument("Use contains(Command) for custom command", commandCode != 0);
        Iterator it = this.commands.iterator();
        while (it.hasNext()) {
            if (((SessionCommand) it.next()).commandCode == commandCode) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionCommands)) {
            return false;
        }
        return this.commands.equals(((SessionCommands) obj).commands);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Objects.hash(this.commands);
    }
}
