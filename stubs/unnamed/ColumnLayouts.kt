// Stand-in for Compose's columnMeasurePolicy(verticalArrangement, horizontalAlignment) under the name
// ColumnLayouts: the layout data of a Column node.
package unnamed

object ColumnLayouts {
    @JvmStatic fun measurePolicy(arrangement: Spacing, alignment: ColumnAlignment, composer: UiComposer, changed: Int) =
        ColumnPolicy(arrangement, alignment)

    /** The same for an alignment typed SizeSpec (whose one implementation is ColumnAlignment). */
    @JvmStatic fun measurePolicy(arrangement: Spacing, alignment: SizeSpec, composer: Composer): MeasurePolicy =
        ColumnPolicy(arrangement, alignment as ColumnAlignment)
}
