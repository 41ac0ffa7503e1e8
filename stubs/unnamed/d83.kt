// Stand-in for androidx.lifecycle's viewModelScope under the name the compiled callers give it.
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object d83 {
    @JvmStatic fun L(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
