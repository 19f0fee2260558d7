/*
 * Turns a boolean toggle callback into a coroutine on the view model's scope that runs
 * largeFontsToggleEffect with the new value.
 */
package obvavia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel

class ToggleHandler(
    private val viewModel: ObvaViaViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        viewModel.viewModelScope.launch {
            largeFontsToggleEffect(viewModel, enabled)
        }
    }
}
