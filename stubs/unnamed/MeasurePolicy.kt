// Stand-in for Compose's MeasurePolicy under this name: a layout node's layout data. LayoutPolicy, the
// stand-in's one measure policy, implements it.
package unnamed

interface MeasurePolicy
