// Stand-in for Compose's MeasurePolicy under that name: a layout's measure policy, which the stand-in
// keeps as layout data (LayoutPolicy: the layout's name, spacing and alignment); nothing is measured.
package unnamed

open class MeasurePolicy(name: String, spacing: Spacing?, alignment: Any?) : LayoutPolicy(name, spacing, alignment)
