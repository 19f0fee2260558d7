/*
 * Shows quotes in a horizontal pager and maps each page index onto the list by modulo. The caller
 * owns pagerState and, with it, the page count. This composable reads currentPage to derive the
 * selected quote, and a LaunchedEffect calls onSelectQuote each time that quote changes. Each page
 * draws a QuoteCard with its mood gradient, or with a translucent fallback gradient when the quote
 * has no mood category.
 */
package app.quotes.nav

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import app.screens.toolbox.HomeTool.QuoteTool
import app.zalbenor.MoodCategoryUtils
import app.theme.MoodPalette.ROSE_GRADIENT_COLORS as ROSE_GRADIENT
import app.share.pagerGraphicsLayer as pagerTransition

@Composable
fun QuotePager(
    quotes: List<QuoteTool>,
    modifier: Modifier,
    pagerState: PagerState,
    onSelectQuote: (QuoteTool) -> Unit
) {
    // The size is clamped to at least 1 so the modulo never divides by zero. With an empty list,
    // getOrNull(0) returns null, so no card is drawn and no callback runs.
    val quoteSize = remember(quotes) { if (quotes.size < 1) 1 else quotes.size }

    // Pages wrap around the quote list
    val selectedQuote = remember(pagerState.currentPage, quotes) {
        // With three quotes, page 4 gives 4 % 3 = 1, which is the second quote.
        quotes.getOrNull(pagerState.currentPage % quoteSize)
    }

    // Swiping is enabled only when there are two or more quotes.
    val show = remember(quotes) { quotes.size > 1 }

    // The fallback is built once and shared by every page: each rose color at 60 percent alpha.
    val fallbackGradient = remember { Brush.verticalGradient(ROSE_GRADIENT.map { it.copy(alpha = 0.6f) }) }

    LaunchedEffect(selectedQuote) {
        // A null selection skips the callback.
        onSelectQuote(selectedQuote ?: return@LaunchedEffect)
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        flingBehavior = PagerDefaults.flingBehavior(state = pagerState, snapPositionalThreshold = 0.05f),
        userScrollEnabled = show
    ) { page ->
        quotes.getOrNull(page % quoteSize)?.let { t ->
            key(t.id) {
                // Each page is keyed by its quote id, so composition state follows the quote
                // rather than the page slot.
                val itemModifier = Modifier.pagerTransition(pagerState, page)
                val gradient = t.category.moodCategory?.gradient ?: fallbackGradient
                val color = t.category.moodCategory?.let { MoodCategoryUtils.accentColor(it) }

                QuoteCard(
                    quote = t.text,
                    author = t.author,
                    gradient = gradient,
                    color = color,
                    modifier = itemModifier
                )
            }
        }
    }
}
