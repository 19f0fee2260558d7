/*
 * Shows the hero tools as an endlessly wrapping horizontal pager with a dot row beneath it. A very
 * large virtual page count is mapped back onto the items by modulo, both when PagerItemContent
 * draws a page and when the dot row picks its selected dot. HeroToolPagerEffect runs inside a
 * LaunchedEffect and reports each current-page change to trackSwipe, while the bookmark and click
 * callbacks pass straight through to every page.
 */
package app.mood.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.navigation.DotRow as DotIndicator
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.tools.home.OnHeroToolClick
import org.lanmenia.telviren.screens.home.tools.home.ToolBookmarkToggle
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions as LocalThemeDimens
import app.screens.toolbox.HomeTool

@Composable
fun SharedTransitionScope.HeroToolPager(
    items: List<Pair<HomeTool, Mood>>,
    modifier: Modifier,
    favorites: Map<String, HomeTool>,
    animatedContentScope: AnimatedContentScope,
    onSelect: ToolBookmarkToggle,
    onTool: OnHeroToolClick,
    trackSwipe: (HomeTool) -> Unit,
) {
    // A large virtual page count, starting in the middle, lets the pager wrap around the items.
    val pageCount = remember(items) { items.size * 100 }
    // Starting at items.size * 50 opens on item 0 with equal room in both directions: with 3 items
    // there are 300 pages, the pager opens on page 150, and 150 % 3 = 0.
    val pagerState = rememberPagerState(
        initialPage = items.size * 50,
        pageCount = remember(pageCount) { PageCountLambda(pageCount) },
    )

    // Keyed on the pager state and items, so the collector is cancelled when this leaves
    // composition and is restarted only when those change, not on every recomposition.
    val currentTrackSwipe = rememberUpdatedState(trackSwipe)
    LaunchedEffect(pagerState, items) {
        // The collector reads currentTrackSwipe.value on each selection, so a new trackSwipe from
        // the caller takes effect without restarting the effect.
        HeroToolPagerEffect(pagerState, items) { currentTrackSwipe.value(it) }.collectSelections(this)
    }
    Column(
        modifier = modifier
            .background(LocalAppColorPalette.current.background, RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a snap threshold of 0.1, a slow drag only has to pass a tenth of a page before the
        // fling settles on the neighbouring page instead of snapping back.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                snapPositionalThreshold = 0.1f,
            ),
        ) { page ->
            PagerItemContent(items, favorites, this@HeroToolPager, animatedContentScope, onSelect, onTool)
                .Content(this, page)
        }
        // The empty-list guard avoids a modulo by zero; otherwise, with 3 items, page 151 lights
        // dot 1.
        DotIndicator(
            totalPages = items.size,
            selectedIndex = if (items.isEmpty()) 0 else pagerState.currentPage % items.size,
            modifier = Modifier
                .padding(vertical = LocalThemeDimens.current.indicatorPadding),
        )
    }
}

val pageSpacing = 6.dp
