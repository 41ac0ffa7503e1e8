// Stand-in for Compose's PathBuilder under the name the compiled screens give it (R8 renamed its
// members): a PathBuilder whose node list is the field j.
package unnamed;

import java.util.ArrayList;

public final class at0 extends PathBuilder {
    public final ArrayList<Object> j = nodes;

    public at0(int kind) {
        super(kind);
    }

    /** moveTo. */
    public void r(float x, float y) {
        moveTo(x, y);
    }

    /** lineTo. */
    public void p(float x, float y) {
        lineTo(x, y);
    }

    /** lineToRelative. */
    public void q(float dx, float dy) {
        lineToRelative(dx, dy);
    }

    /** horizontalLineTo. */
    public void n(float x) {
        nodes.add("H" + x);
    }

    /** horizontalLineToRelative. */
    public void o(float dx) {
        horizontalLineToRelative(dx);
    }

    /** verticalLineTo. */
    public void v(float y) {
        nodes.add("V" + y);
    }

    /** verticalLineToRelative. */
    public void w(float dy) {
        verticalLineToRelative(dy);
    }

    /** close. */
    public void j() {
        close();
    }
}
