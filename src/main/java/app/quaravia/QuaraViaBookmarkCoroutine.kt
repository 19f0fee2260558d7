package app.quaravia

import org.lanmenia.telviren.screens.home.tools.quaravia.QuaraViaViewModel
import app.screens.toolbox.HomeTool

/**
 * Coroutine body launched when a Best Self tool's bookmark is toggled.
 * Hands the tool to the view model's tools repository.
 *
 * @param viewModel The QuaraVia ViewModel containing the tools repository
 * @param tool The HomeTool whose bookmark is toggled
 */
class QuaraViaBookmarkCoroutine(
    private val viewModel: QuaraViaViewModel,
    private val tool: HomeTool
) {
    /**
     * This always calls removeBookmark, and no branch here adds a bookmark.
     */
    suspend operator fun invoke() {
        viewModel.toolsRepository.removeBookmark(tool)
    }
}
