/*
 * Layout context that can turn a width, a height, an alignment-line map and a placement action
 * into a LayoutResult.
 */
package unnamed;

import java.util.Map;

public interface LayoutMeasureScope extends LayoutContext {
    LayoutResult measure(int width, int height, Map alignmentLines, Action placementBlock);
}
