package app.search.bookmark

import app.screens.toolbox.HomeTool
import org.lanmenia.telviren.screens.home.tools.search.SearchToolViewModel

internal class ToggleBookmarkCoroutine(
    private val model : SearchToolViewModel,
    private val item : HomeTool,
) {

    /**
     * Always removes the item's bookmark; this call never adds one.
     */
    suspend operator fun invoke() { model.toolsRepository.removeBookmark(item) }

}
