// Stand-in for androidx.lifecycle's viewModelScope under another name the compiled callers give it.
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object u3 {
    @JvmStatic fun G(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
