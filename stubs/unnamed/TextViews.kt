// Stand-in for material3's Text under the name TextViews (the arguments TextLabels.render takes).
package unnamed

object TextViews {
    @JvmStatic fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long,
                        fontWeight: Any?, fontFamily: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
                        minLines: Int, style: TextFormat?, composer: UiComposer, changed: Int, changed1: Int, defaults: Int) =
        TextLabels.render(text, modifier, color, fontSize, fontStyle, letterSpacing, fontWeight, fontFamily, lineHeight, overflow,
            softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}
