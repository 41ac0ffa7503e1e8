// Stand-in for Compose's MeasureScope under this name: a layout's measure step reports its size,
// alignment lines and placement through layout(); nothing is measured in the stand-in.
package unnamed

interface MeasureScope {
    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placement: Function1<*, *>): Any
}
