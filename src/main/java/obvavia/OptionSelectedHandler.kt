/*
 * Turns a chosen HealthOption into a mutateSleepStateEffect coroutine on the view model's scope,
 * so the update is cancelled together with the view model.
 */
package obvavia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel

class OptionSelectedHandler(
    private val viewModel: ObvaViaViewModel,
) : Function1<HealthOption, Unit> {
    override fun invoke(option: HealthOption) {
        viewModel.viewModelScope.launch {
            mutateSleepStateEffect(option, viewModel)
        }
    }
}
