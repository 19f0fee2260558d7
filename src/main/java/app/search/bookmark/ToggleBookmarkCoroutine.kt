package app.search.bookmark

import app.screens.toolbox.HomeTool
import org.lanmenia.telviren.screens.home.tools.search.SearchToolViewModel

internal class ToggleBookmarkCoroutine(
    private val model : SearchToolViewModel,
    private val item : HomeTool,
) {

    /**
     * Adds the item's bookmark, or removes it when the item is bookmarked already.
     */
    suspend operator fun invoke() { model.toolsRepository.toggleBookmark(item) }

}
