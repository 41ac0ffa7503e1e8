// Stand-in for material3's buttons as the compiled callers name them (UiKit: Button, FilledIconButton,
// OutlinedButton, IconButton, TextButton): each is a clickable node whose children are its content. Enabled follows
// the argument unless the defaults mask marks it defaulted (bit 2), then it is true. Also the list row
// (RowItems), HorizontalDivider (CollectionUtils.divider), Switch (Switches), TopAppBar (Bars),
// ModalNavigationDrawer with its DrawerState (Drawers, ActionSink) and AlertDialog (Dialogs). Nothing is drawn.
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

    /** IconButton: a clickable node around the icon. */
    @JvmStatic fun iconButton(onClick: Function0<*>, modifier: Modifier?, composer: Composer, content: Function2<*, *, *>) {
        clickNode("IconButton", onClick, modifier, true, composer) {
            content.unchecked<Function2<Any?, Any?, Any?>>().invoke(composer, 0)
        }
    }

    @JvmStatic fun outlinedButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
                                  border: Any?, contentPadding: Any?, interactionSource: Any?, content: Function3<*, *, *, *>,
                                  composer: Composer, changed: Int, defaults: Int) {
        clickNode("OutlinedButton", onClick, modifier, defaults and 4 != 0 || enabled, composer) { rowContent(content, composer) }
    }

    /** TextButton: enabled follows the argument unless the defaults mask marks it defaulted (bit 2). */
    @JvmStatic fun textButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, content: Function3<*, *, *, *>, composer: Composer, defaults: Int) {
        clickNode("TextButton", onClick, modifier, defaults and 4 != 0 || enabled, composer) { rowContent(content, composer) }
    }
}

object RowItems {
    /** A clickable row: its [label] with its [trailing] content after it. */
    @JvmStatic fun settingsRow(label: ComposableBlock, onClick: Function0<*>, modifier: Modifier, trailing: ComposableBlock?, overline: Any?,
                               supporting: Any?, c: UiComposer, changed: Int) {
        val composer = c as Composer
        emitNode(composer, LayoutPolicy("Row", null, Alignment.CenterVertically), modifier.then(ClickableElement(true, onClick))) {
            label.invoke(composer, 0)
            trailing?.invoke(composer, 0)
        }
    }
}

object Switches {
    /** Switch: a toggleable node showing whether it is [checked]. */
    @JvmStatic fun switch(checked: Boolean, onCheckedChange: Function1<Boolean, *>?, composer: Composer) {
        val toggle = ToggleableElement(checked, onCheckedChange != null) { onCheckedChange?.invoke(it) }
        emitNode(composer, LayoutPolicy("Switch", null, null), toggle) {}
    }
}

object Bars {
    /** TopAppBar: the title, with the navigation icon before it and the actions after it. */
    @JvmStatic @JvmOverloads fun topBar(title: Function2<*, *, *>, navigationIcon: Function2<*, *, *>?, composer: Composer, actions: Function2<*, *, *>? = null) {
        emitNode(composer, LayoutPolicy("TopAppBar", null, Alignment.CenterVertically), EmptyModifier.EMPTY) {
            navigationIcon?.unchecked<Function2<Any?, Any?, Any?>>()?.invoke(composer, 0)
            title.unchecked<Function2<Any?, Any?, Any?>>().invoke(composer, 0)
            actions?.unchecked<Function2<Any?, Any?, Any?>>()?.invoke(composer, 0)
        }
    }
}

/** DrawerState: whether the drawer is open. */
class ActionSink(open: Boolean) {
    private val state = MutableState(open)

    val isOpen: Boolean get() = state.value as Boolean

    fun open() {
        state.value = true
    }

    fun close() {
        state.value = false
    }
}

object Drawers {
    /** ModalNavigationDrawer: the [content], and the [drawer] over it while [state] is open. */
    @JvmStatic fun modal(drawer: Function2<*, *, *>, state: ActionSink, composer: Composer, content: () -> Unit) {
        emitNode(composer, LayoutPolicy("Box", null, null), EmptyModifier.EMPTY) {
            content()
            composer.startReplaceGroup(if (state.isOpen) 1 else 0)
            if (state.isOpen) {
                emitNode(composer, LayoutPolicy("ModalDrawerSheet", null, null), EmptyModifier.EMPTY) {
                    drawer.unchecked<Function2<Any?, Any?, Any?>>().invoke(composer, 0)
                }
            }
            composer.endGroup(false)
        }
    }
}

object Dialogs {
    /** AlertDialog: its title, text and buttons over the screen; dismissing it runs [onDismiss]. */
    @JvmStatic fun alert(onDismiss: Function0<*>, confirmButton: Function2<*, *, *>, dismissButton: Function2<*, *, *>?, title: Function2<*, *, *>?,
                         text: Function2<*, *, *>?, composer: Composer) {
        emitNode(composer, LayoutPolicy("AlertDialog", null, null), EmptyModifier.EMPTY) {
            for (part in listOf(title, text, dismissButton, confirmButton)) part?.unchecked<Function2<Any?, Any?, Any?>>()?.invoke(composer, 0)
        }
    }

    /** An AlertDialog's node: its text, then its confirm and dismiss buttons. */
    @JvmStatic fun alert(text: ComposableLambdaImpl, confirmButton: ComposableLambdaImpl, dismissButton: ComposableLambdaImpl?, composer: Composer) {
        emitNode(composer, LayoutPolicy("AlertDialog", null, null), EmptyModifier.EMPTY) {
            text.invoke(composer, 0)
            confirmButton.invoke(composer, 0)
            composer.startReplaceGroup(if (dismissButton == null) 0 else 1)
            dismissButton?.invoke(composer, 0)
            composer.endGroup(false)
        }
    }
}
