/*
 * Turns a weather option callback into a coroutine on the view model's scope that runs
 * mutateWeatherStateEffect; invoke returns before the effect completes.
 */
package obvavia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel

class OptionChangedHandler(
    private val viewModel: ObvaViaViewModel,
) : Function1<CheckInOption, Unit> {
    override fun invoke(option: CheckInOption) {
        viewModel.viewModelScope.launch {
            mutateWeatherStateEffect(viewModel, option)
        }
    }
}
