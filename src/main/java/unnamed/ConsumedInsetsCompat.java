/*
 * Exposes window-inset queries backed by a platform WindowInsets. Each query method passes its int
 * argument through xa4.a and asks the platform object for visible insets, insets ignoring
 * visibility, or visibility, wrapping any Insets result with qb1.b. CONSUMED is a shared za4 built
 * from WindowInsets.CONSUMED.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public abstract class ConsumedInsetsCompat extends ra4 {

    public static final za4 CONSUMED = za4.b(null, WindowInsets.CONSUMED);

    public ConsumedInsetsCompat(za4 za4Compat, WindowInsets windowInsets) {
        super(za4Compat, windowInsets);
    }

    /**
     * Empty and final, so no subclass can give d(View) any behaviour.
     */
    @Override
    public final void d(View view) {
    }

    @Override
    public qb1 h(int i) {
        Insets insets;
        insets = this.c.getInsets(xa4.a(i));
        return qb1.b(insets);
    }

    @Override
    public qb1 i(int i) {
        Insets insetsIgnoringVisibility;
        insetsIgnoringVisibility = this.c.getInsetsIgnoringVisibility(xa4.a(i));
        return qb1.b(insetsIgnoringVisibility);
    }

    @Override
    public boolean q(int i) {
        return this.c.isVisible(xa4.a(i));
    }
}
