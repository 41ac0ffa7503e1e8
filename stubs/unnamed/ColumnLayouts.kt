// Stand-in for Compose's columnMeasurePolicy(verticalArrangement, horizontalAlignment) under the name
// ColumnLayouts: the layout data of a Column node.
package unnamed

object ColumnLayouts {
    @JvmStatic fun measurePolicy(arrangement: Spacing, alignment: ColumnAlignment, composer: UiComposer, changed: Int) =
        ColumnPolicy(arrangement, alignment)
}
