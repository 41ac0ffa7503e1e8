// Stand-ins for composables that UiActionHandler's cases 0, 21 and 22 call (ComposeMediaUtil.StatsPanel,
// DispatchHolder.render, SectionBody.render): their bodies are not in the first commit, and nothing in
// the build places those cases, so they compose nothing. ComposeMediaUtil also gives viewModelScope.
package unnamed

import androidx.lifecycle.viewModelScope

object ComposeMediaUtil {
    @JvmStatic fun StatsPanel(changed: Int, composer: Composer) {}

    /** ViewModel.viewModelScope. */
    @JvmStatic fun getViewModelScope(viewModel: androidx.lifecycle.ViewModel) = viewModel.viewModelScope
}

object SectionBody {
    @JvmStatic fun render(changed: Int, composer: Composer) {}
}
