// Stand-ins for composables that UiActionHandler's cases 0, 21 and 22 call (ComposeMediaUtil.StatsPanel,
// DispatchHolder.render, SectionBody.render): their bodies are not in the first commit, and nothing in
// the build places those cases, so they compose nothing. ComposeMediaUtil also holds LazyColumn
// (ProgressBox) and ListItem (LabelledBox) under the names ComposeLambda gives them, and viewModelScope.
package unnamed

import androidx.lifecycle.viewModelScope

object ComposeMediaUtil {
    @JvmStatic fun StatsPanel(changed: Int, composer: Composer) {}

    /**
     * LazyColumn(modifier, state, contentPadding, reverseLayout, ..., content) as ComposeLambda's
     * cases 1 and 4 call it (see lazyColumn in ComposeNames.kt): bit 0 of [defaults] leaves out the
     * modifier.
     */
    @JvmStatic fun ProgressBox(changed: Int, defaults: Int, modifier: Modifier?, state: Any?, composer: ly, flingBehavior: Any?, content: oq0,
                               verticalArrangement: Any?, horizontalAlignment: Any?, contentPadding: cz1?, reverseLayout: Boolean) {
        lazyColumn(modifier ?: EmptyModifier.EMPTY, contentPadding as PaddingValues?, content, composer as Composer)
    }

    /** ListItem(headlineContent, modifier, supportingContent, leadingContent, trailingContent, colors): a row of them. */
    @JvmStatic fun LabelledBox(headline: Function2<*, *, *>, modifier: Modifier?, supporting: Function2<*, *, *>?, leading: Function2<*, *, *>?,
                               trailing: Function2<*, *, *>?, colors: Any?, c: ly, changed: Int, defaults: Int) {
        val composer = c as Composer
        emitNode(composer, LayoutPolicy("ListItem", null, Alignment.CenterVertically), modifier ?: EmptyModifier.EMPTY) {
            leading?.unchecked<Function2<Any?, Any?, Any?>>()?.invoke(composer, 0)
            emitNode(composer, LayoutPolicy("Column", null, null), RowItemModifiers.weighted()) {
                headline.unchecked<Function2<Any?, Any?, Any?>>().invoke(composer, 0)
                supporting?.unchecked<Function2<Any?, Any?, Any?>>()?.invoke(composer, 0)
            }
            trailing?.unchecked<Function2<Any?, Any?, Any?>>()?.invoke(composer, 0)
        }
    }

    /** ViewModel.viewModelScope. */
    @JvmStatic fun getViewModelScope(viewModel: androidx.lifecycle.ViewModel) = viewModel.viewModelScope
}

object SectionBody {
    @JvmStatic fun render(changed: Int, composer: Composer) {}
}
