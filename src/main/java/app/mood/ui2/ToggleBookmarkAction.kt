/*
 * Suspending block, run inside a coroutine scope, that removes the captured HomeTool from the
 * bookmarks held by the view model's tools repository.
 */
package app.mood.ui2

import app.screens.toolbox.HomeTool
import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.screens.home.tools.home.ToolsViewModel

internal class ToggleBookmarkAction(
    private val viewModel: ToolsViewModel,
    private val bookmark: HomeTool,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.toolsRepository.removeBookmark(bookmark)
    }
}
