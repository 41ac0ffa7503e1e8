// Stand-ins for the library pieces BpmChartDraw.java (a run's chart) calls under these names: the sp
// unit (TextUnits), DrawScope.drawText of a laid-out text (TextDrawing; nothing is drawn) and Kotlin's
// List.getOrNull (CollectionLookup).
package unnamed

object TextUnits {
    @JvmStatic fun sp(value: Int) = Utils.sp(value)
}

object TextDrawing {
    @JvmStatic fun drawText(scope: DrawScope, layout: TextLayoutResult, topLeft: Long) = ArcUtils.drawText(scope, layout, topLeft)
}

object CollectionLookup {
    @JvmStatic fun getOrNull(index: Int, list: List<*>): Any? = list.getOrNull(index)
}
