/*
 * Keeps one tk built from the fixed constructor inputs plus a style that wn1.C derives from
 * currentSource and the latest direction. cached stays null until refresh first runs.
 */
package unnamed;

import java.util.List;

public final class SessionHolder2 {
    public tk cached;
    public bi1 direction;
    public final me store;
    public final uu3 currentSource;
    public final boolean enabled;
    public final pg0 density;
    public final uy0 policy;
    public final List session;

    public SessionHolder2(me store, pg0 density, uy0 policy, uu3 currentSource, List session, boolean enabled) {
        this.store = store;
        this.currentSource = currentSource;
        this.enabled = enabled;
        this.density = density;
        this.policy = policy;
        this.session = session;
    }

    public final void refresh(bi1 direction) {
        tk current = this.cached;
        // A new tk is built when nothing is cached, when the direction changed, or when
        // current.c() returns true; otherwise the cached instance is stored back as it is.
        if (current == null || direction != this.direction || current.c()) {
            this.direction = direction;
            uu3 style = wn1.C(this.currentSource, direction);
            current = new tk(this.store, this.density, this.policy, style, this.session, this.enabled);
        }
        this.cached = current;
    }
}
