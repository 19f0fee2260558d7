package app.search.bookmark

import org.lanmenia.telviren.screens.home.tools.search.SearchToolViewModel
import app.screens.toolbox.HomeTool

/*
Function name: BookmarkToolCoroutine
Description: Bookmarks the selected tool through the view model's tools repository.
Parameters:
- viewModel: the search tool view model
- toolInfo: The tool that was selected by the user
*/
suspend fun BookmarkToolCoroutine(viewModel: SearchToolViewModel, toolInfo: HomeTool) {
    // Suspends until the repository call returns. Any exception it throws reaches the caller.
    viewModel.toolsRepository.bookmarkTool(toolInfo)
}
