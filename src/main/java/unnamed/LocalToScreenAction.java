/*
 * Function object bound to a jl1 node that writes into the float array carried by an iw1 argument.
 * It reads coordinates from node.z and calls G on them with that array.
 */
package unnamed;

import kotlin.Unit;

public final class LocalToScreenAction extends y11 implements z01 {
    public final jl1 node;

    public LocalToScreenAction(jl1 lVar) {
        super(1, md1.class, "localToScreen",
                "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V",
                0);
        this.node = lVar;
    }

    @Override
    public final Object b(Object obj) {
        float[] modifierLocalToScreen = ((iw1) obj).a;
        ai1 coordinates = (ai1) this.node.z.getValue();
        // Null coordinates, or coordinates whose y() is false, leave the array untouched. Unit is
        // returned either way.
        if (coordinates != null) {
            if (!coordinates.y()) {
                coordinates = null;
            }
            if (coordinates != null) {
                coordinates.G(modifierLocalToScreen);
            }
        }
        return Unit.INSTANCE;
    }
}
