/*
 * Bookmarks the view model's current tool through the repository, doing nothing when no tool is
 * loaded.
 */
package app.rethink.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel

class BookmarkToggler(private val viewModel: RethinkDetailViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        with(viewModel) {
            val safeTool = tool ?: return@with
            // Launched in viewModelScope, so invoke returns before the repository call finishes.
            viewModelScope.launch {
                toolsRepository.bookmarkTool(safeTool)
            }
        }
    }
}
