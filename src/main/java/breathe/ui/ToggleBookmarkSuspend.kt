/*
 * Toggles an item's bookmark through the view model's tools repository; because it is suspend, it
 * must run in a coroutine.
 */
package breathe.ui

import org.lanmenia.telviren.screens.home.tools.breathe.BreatheViewModel
import app.screens.toolbox.HomeTool

class ToggleBookmarkSuspend(
    private val viewModel: BreatheViewModel,
    private val item: HomeTool
) {
    suspend operator fun invoke() {
        viewModel.toolsRepository.toggleBookmark(item)

    }

}
