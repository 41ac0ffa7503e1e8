// Stand-in for Compose's MeasureResult under the name LayoutMeasureScope gives it (its measure returns
// one); the file names only the type.
package unnamed

interface LayoutResult
