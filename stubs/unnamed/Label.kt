// Stand-in for material3's Text under the name Label (the arguments TextLabel.render takes).
package unnamed

object Label {
    @JvmStatic fun render(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
                          textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
                          style: TextFormat?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        TextLabel.render(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight, overflow, softWrap,
            maxLines, minLines, style, composer, changed, changed1, defaults)
}
