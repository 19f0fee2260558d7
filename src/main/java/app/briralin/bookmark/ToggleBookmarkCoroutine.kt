package app.briralin.bookmark

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.tools.rate.RateStrategyToolViewModel

class ToggleBookmarkCoroutine(
    private val viewModel: RateStrategyToolViewModel
) {
    suspend operator fun invoke() {
        // Does nothing while the tool state is null. Otherwise the toggle runs in viewModelScope, so
        // invoke returns before it finishes.
        val payload = viewModel.toolState.value ?: return

        viewModel.viewModelScope.launch {
            viewModel.toolsRepository.toggleBookmark(payload)
        }
    }
}
