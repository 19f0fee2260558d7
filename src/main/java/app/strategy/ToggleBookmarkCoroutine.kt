/*
 * Toggles the bookmark of the tool currently held by the view model's toolProvider through its
 * toolsRepository, and does nothing when no tool is present.
 */
package app.strategy

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.tools.learn.landing.VideoLandingViewModel

internal class ToggleBookmarkCoroutine(
    private val viewModel: VideoLandingViewModel,
) {
    suspend operator fun invoke() {
        val tool = viewModel.toolProvider.toolState.value ?: return

        // Launched in viewModelScope, so invoke returns before the toggle finishes.
        viewModel.viewModelScope.launch {
            viewModel.toolsRepository.toggleBookmark(tool)
        }
    }
}
