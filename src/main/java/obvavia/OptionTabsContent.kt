/*
 * Renders one tab per CheckInTab linked to a pager: clicking a tab launches, in the given scope,
 * an animated scroll to that page.
 */
package obvavia

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun OptionTabsContent(options: List<CheckInTab>, pagerState: PagerState, scope: CoroutineScope) {
    // Each list entry gets its own tab, so a duplicated option yields two tabs for the same page.
    for (enumOption in options) {
        // Pages match by enum ordinal, not list position, so the second declared constant selects
        // page 1 even if the list is reordered.
        val isOptionSelected = pagerState.currentPage == enumOption.ordinal

        Tab(selected = isOptionSelected,
            onClick = { scope.launch { pagerState.animateScrollToPage(enumOption.ordinal) } },
            unselectedContentColor = LocalAppColorPalette.current.secondary,
            content = {
                Text(stringResource(enumOption.label), modifier = Modifier.padding(
                    vertical = AppDimensions.appDimensions.current.tabPadding,
                ), color = LocalAppColorPalette.current.accentEnd)
            })
    }
}
