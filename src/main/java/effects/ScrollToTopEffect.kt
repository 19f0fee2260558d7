package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.bottomsheet.ToolsMenu

/** Runs [onScrollToTop] each time the check-in tab is chosen again while it is shown (not on first display). */
@Composable
fun ScrollToTopEffect(selectedTab: ToolsMenu.Tool?, tabReselectCount: Int, onScrollToTop: () -> Unit) {
    val shownCount = remember { tabReselectCount }
    LaunchedEffect(tabReselectCount) {
        if (tabReselectCount > shownCount && selectedTab == ToolsMenu.Tool.CheckIn) onScrollToTop()
    }
}
