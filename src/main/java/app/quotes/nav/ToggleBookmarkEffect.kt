/*
 * Removes the given tool's bookmark through the view model's tools repository; it never adds one.
 */
package app.quotes.nav

import app.screens.toolbox.HomeTool
import org.lanmenia.telviren.screens.home.tools.quotes.QuotesViewModel

class ToggleBookmarkEffect(
    private val viewModel: QuotesViewModel,
    private val bookmark: HomeTool
) {
    suspend operator fun invoke() {
        viewModel.toolsRepository.removeBookmark(bookmark)
    }
}
