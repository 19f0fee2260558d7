/*
 * Draws one pager tab as an IconTextButton showing the item's count, tinted with the accent colour
 * when its index is the current page and the surface colour otherwise. Its click is built by
 * LaunchScrollEffect from the scope, pager and index.
 */
package emoji

import androidx.compose.runtime.Composable
import app.theme.LocalAppColorPalette
import app.ui.buttons.IconTextButton
import tabs.TabItem
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerState

@Composable
fun EmojiTabContent(
    state: TabItem,
    index: Int,
    tabState: PagerState,
    onSelect: CoroutineScope
) {
    val text = state.count
    val colors = LocalAppColorPalette.current
    val selected = index == tabState.currentPage

    val color = if (selected) colors.getAccentEnd()
    else colors.getSurfaceA()
    val effect = LaunchScrollEffect(
        onSelect,
        tabState,
        index
    )

    IconTextButton(
        text,
        tint = color,
        size = tabIconSize,
        onClick = effect
    )
}
