/*
 * Draws one pager page. The virtual page index is reduced modulo the item count to pick a tool and
 * mood, which DetailContent renders inside the stored shared-transition scope. A tool counts as
 * bookmarked when favorites has its id as a key. Bookmark toggles reach onSelect together with
 * that tool, and the begin click is bound to it through ToolClickAction.
 */
package app.mood.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.tools.home.OnHeroToolClick
import org.lanmenia.telviren.screens.home.tools.home.ToolBookmarkToggle
import app.screens.toolbox.HomeTool

class PagerItemContent(
    private val items: List<Pair<HomeTool, Mood>>,
    private val favorites: Map<String, HomeTool>,
    private val scope: SharedTransitionScope,
    private val animatedScope: AnimatedContentScope,
    private val onSelect: ToolBookmarkToggle,
    private val onTool: OnHeroToolClick,
) {
    @Composable
    fun Content(
        pager: PagerScope,
        page: Int,
    ) {
        items.getOrNull(page % items.size)?.let { (tool, mood) ->
            with(scope) { DetailContent(
                toolItem = tool,
                mood = mood,
                isBookmarked = favorites.containsKey(tool.id),
                animatedContentScope = animatedScope,
                onAddBookMark = { selected: Boolean -> onSelect(tool, selected) },
                onClickBegin = ToolClickAction(onTool, tool),
            ) }
        }
    }
}
