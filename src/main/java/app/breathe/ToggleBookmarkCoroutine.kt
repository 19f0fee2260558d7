/*
 * Toggles the bookmark for the view model's tool in a coroutine on viewModelScope, and launches
 * nothing when there is no tool. The call returns before the toggle finishes.
 */
package app.breathe

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel

fun toggleBookmarkCoroutine(viewModel: BreatheDetailViewModel) {
    viewModel.tool?.let { tool ->
        viewModel.viewModelScope.launch {
            viewModel.toolsRepository.toggleBookmark(tool)
        }
    }
}
