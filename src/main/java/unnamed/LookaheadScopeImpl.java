/*
 * Acts as the measure scope for lookahead subcomposition. Unit conversions, density, font scale,
 * layout direction and measure results are forwarded to densityScope. pxToDp and dpToPx are the
 * exceptions: they divide or multiply by its density themselves. subcompose reads and updates the
 * shared SlotComposition. It reuses a node already bound to the slot; otherwise it records the
 * slot in order, precomposes new slots and returns the measurables of the slot's lookahead node.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LookaheadScopeImpl implements SlotMeasureScope, LayoutMeasureScope {
    public SlotComposition subcomposeState;
    public MeasureScopeDelegate densityScope;

    @Override
    public final float textToDp(long value) {
        return this.densityScope.textToDp(value);
    }

    @Override 
    public final int roundToPx(float value) {
        return this.densityScope.roundToPx(value);
    }

    @Override 
    public final long dpSizeToPx(long value) {
        return this.densityScope.dpSizeToPx(value);
    }

    @Override 
    public final float getDensity() {
        return this.densityScope.density;
    }

    @Override 
    public final float textToPx(long value) {
        return this.densityScope.textToPx(value);
    }

    @Override 
    public final float getFontScale() {
        return this.densityScope.fontScale;
    }

    @Override
    public final float intPxToDp(int value) {
        return this.densityScope.intPxToDp(value);
    }

    @Override
    public final float pxToDp(float value) {
        // With density 2, 30 px gives 15 dp.
        return value / this.densityScope.getDensity();
    }

    @Override 
    public final boolean isLookingAhead() {
        return this.densityScope.isLookingAhead();
    }

    @Override
    public final long pxToText(float value) {
        return this.densityScope.pxToText(value);
    }

    @Override 
    public final long pxSizeToDp(long value) {
        return this.densityScope.pxSizeToDp(value);
    }

    @Override 
    public final float dpToPx(float value) {
        // With density 2, 15 dp gives 30 px.
        return this.densityScope.getDensity() * value;
    }

    @Override
    public final List subcompose(Object slotId, Emitter content) {
        SlotComposition state = this.subcomposeState;
        androidx.compose.ui.node.a existing = (androidx.compose.ui.node.a) state.nodesBySlot.get(slotId);
        List children = existing != null ? existing.l() : null;
        // A slot already bound to a node in nodesBySlot returns that node's children and leaves
        // the slot order untouched.
        if (children != null) {
            return children;
        }
        HashMap lookaheadNodes = state.lookaheadNodes;
        SlotList slotIds = state.slotIds;
        int size = slotIds.size;
        int index = state.slotIndex;
        if (size >= index) {
            if (size == index) {
                slotIds.add(slotId);
            } else {
                slotIds.set(index, slotId);
            }
            state.slotIndex++;
            // A slot without a lookahead node is precomposed and kept in precomposed. The root is
            // then called with true through one of two calls, picked by comparing root.F.c with 3.
            if (!lookaheadNodes.containsKey(slotId)) {
                state.precomposed.put(slotId, state.precompose(slotId, content));
                androidx.compose.ui.node.a root = state.root;
                if (root.F.c == 3) {
                    root.M(true);
                } else {
                    androidx.compose.ui.node.a.N(root, true, 2);
                }
            }
            androidx.compose.ui.node.a node = (androidx.compose.ui.node.a) lookaheadNodes.get(slotId);
            // Each returned measurable is marked dirty before the list is handed back.
            if (node != null) {
                List measurables = node.F.o.k0();
                VectorListView view = (VectorListView) measurables;
                int count = view.vector.size;
                for (int i = 0; i < count; i++) {
                    ((ChildMeasurable) view.get(i)).measureState.dirty = true;
                }
                return measurables;
            }
            // A slot that still has no lookahead node gives an empty list.
            return EmptyItems.instance;
        }
        Check.fail(
                "Error: currentPostLookaheadIndex cannot be greater than the size of the"
                        + "postLookaheadComposedSlotIds list.");
        return null;
    }

    @Override
    public final long dpToText(float value) {
        return this.densityScope.dpToText(value);
    }

    @Override 
    public final LayoutResult measure(
            int width, int height, Map alignmentLines, Action placementBlock) {
        return this.densityScope.measure(width, height, alignmentLines, placementBlock);
    }

    @Override 
    public final Direction getLayoutDirection() {
        return this.densityScope.layoutDirection;
    }
}
