// Stand-in for material3's Text under the name yt3 (TextKit.text, with a text alignment the stand-in
// does not keep).
package unnamed

object yt3 {
    @JvmStatic fun b(text: String, modifier: x52?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long, textDecoration: Any?,
                     textAlign: kq3?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: uu3?,
                     composer: h21, changed: Int, changed1: Int, defaults: Int) =
        TextKit.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines,
            minLines, style, composer as Composer, changed, changed1, defaults)
}
