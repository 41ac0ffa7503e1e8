/*
 * Handles a pf2 position. When state.b() is false it calls dy0.a on focusRequester; otherwise, if
 * selection is inactive, it calls b() on a non-null session. Then, when b() holds and cursorTool
 * is set, it either sends a copy of value with the range rn1.e(index, index) to onChange, or
 * passes the position to manager in Selection mode.
 */
package unnamed;

import kotlin.Unit;

public final class MapSelectionHandler implements z01 {
    public ql1 state;
    public dy0 focusRequester;
    public boolean selectionActive;
    public boolean cursorTool;
    public ct3 manager;
    public sf2 mapState;

    @Override
    public final Object b(Object obj) {
        pf2 position = (pf2) obj;
        if (!state.b()) {
            dy0.a(focusRequester);
        } else if (!selectionActive) {
            ai3 session = state.c;
            if (session != null) {
                ((dg0) session).b();
            }
        }
        if (state.b() && cursorTool) {
            if (state.a() != f41.Selection) {
                cu3 layout = state.d();
                if (layout != null) {
                    long offset = position.a;
                    jb1 value = state.d;
                    w60 onChange = state.v;
                    int index = mapState.k(layout.b(offset, true));
                    onChange.b(mt3.a((mt3) value.j, null, rn1.e(index, index), 5));
                    // Cursor mode is set only when state.a.a.j is non-empty; with empty text the
                    // mode is left unchanged.
                    if (state.a.a.j.length() > 0) {
                        state.k.setValue(f41.Cursor);
                    }
                }
            } else {
                manager.d(position);
            }
        }
        return Unit.INSTANCE;
    }
}
