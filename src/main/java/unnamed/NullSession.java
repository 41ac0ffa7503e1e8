/*
 * KeySession with no real session behind it. acquire and release do nothing, and it reports the
 * nil scheme UUID and state 1. It allows no clear playback, never needs a secure decoder and has
 * no cipher config. error returns parent, which stays null unless assigned.
 */
package unnamed;

import java.util.UUID;

public final class NullSession implements KeySession {
    public SessionError parent;

    @Override
    public final boolean allowsClearPlayback() {
        return false;
    }

    @Override
    public final void acquire(EventDispatcher referrer) {
    }

    @Override
    public final void release(EventDispatcher cachedTable) {
    }

    @Override
    public final UUID schemeId() {
        return CryptoIds.NIL_UUID;
    }

    @Override
    public final int state() {
        return 1;
    }

    @Override
    public final boolean requiresSecureDecoder(String str) {
        return false;
    }

    @Override
    public final SessionError error() {
        return this.parent;
    }

    @Override
    public final CipherConfig cryptoConfig() {
        return null;
    }
}
