// Stand-in for material3's buttons as the compiled callers name them (UiKit: Button, FilledIconButton,
// OutlinedButton): each is a clickable node whose children are its content. Enabled follows the
// argument unless the defaults mask marks it defaulted (bit 2), then it is true. Nothing is drawn.
package unnamed

object UiKit {
    private fun clickNode(name: String, onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, composer: Composer, content: () -> Unit) {
        val clickable = ClickableElement(enabled, onClick)
        emitNode(composer, LayoutPolicy(name, null, null), (modifier ?: EmptyModifier.EMPTY).then(clickable), content)
    }

    private fun rowContent(content: Function3<*, *, *, *>, composer: Composer) {
        content.unchecked<Function3<Any?, Any?, Any?, Any?>>().invoke(RowScope, composer, 0)
    }

    @JvmStatic fun button(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
                          border: Any?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int) {
        clickNode("Button", onClick, modifier, defaults and 4 != 0 || enabled, composer) { rowContent(content, composer) }
    }

    /** FilledIconButton as its one caller compiled it: without a defaults mask (R8 folded the constant one), so enabled keeps its default, true. */
    @JvmStatic fun filledButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, a: Any?, b: Any?,
                                c: Any?, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        clickNode("IconButton", onClick, modifier, true, composer) {
            content.unchecked<Function2<Any?, Any?, Any?>>().invoke(composer, 0)
        }
    }

    @JvmStatic fun outlinedButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
                                  border: Any?, contentPadding: Any?, interactionSource: Any?, content: Function3<*, *, *, *>,
                                  composer: Composer, changed: Int, defaults: Int) {
        clickNode("OutlinedButton", onClick, modifier, defaults and 4 != 0 || enabled, composer) { rowContent(content, composer) }
    }
}
