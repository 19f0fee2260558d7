/*
 * Renders one of two composables, chosen by which constructor built the object. The
 * navigation-entry constructor sets kind 0, and Render shows ToolsScreen. The list constructor
 * sets kind 1, and Render shows a scrollable tab row.
 */
package app.mood.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import org.lanmenia.telviren.screens.home.tools.home.ToolsScreen
import org.lanmenia.telviren.screens.home.tools.home.ToolsViewModel
import tabs.TabDivider
import tabs.TabIndicator
import tabs.TabItems
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions as LocalThemeDimens

class ToolsScreenLambda private constructor(
    private val kind: Int,
    private val index: Int,
    private val callback: Any?,
    private val items: Any?,
    private val content: Any?,
) {
    constructor(
        index: Int,
        callback: () -> Unit,
        items: List<*>,
        content: (Any?) -> Unit,
    ) : this(1, index, callback, items, content)

    /**
     * The slots are reused here: flags lands in index, the back-stack entry in callback, the view
     * model in items and the scope in content, which Render casts back for ToolsScreen.
     */
    constructor(
        registry: NavBackStackEntry,
        model: ToolsViewModel,
        scope: AnimatedContentScope,
        flags: Int,
    ) : this(0, flags, registry, model, scope)

    @Composable
    fun Render() {
        // For kind 1, index is the selected tab, and the same callback is handed to both
        // TabIndicator and TabItems along with the item list and the content function.
        when (kind) {
            0 -> ToolsScreen(callback as NavBackStackEntry, items as ToolsViewModel, content as AnimatedContentScope)
            else -> ScrollableTabRow(
                selectedTabIndex = index,
                containerColor = LocalAppColorPalette.current.tabBackground,
                edgePadding = LocalThemeDimens.current.tabEdgePadding,
                indicator = TabIndicator(index, callback as () -> Unit),
                divider = TabDivider,
                tabs = TabItems(items as List<*>, callback, content as (Any?) -> Unit),
            )
        }
    }
}
