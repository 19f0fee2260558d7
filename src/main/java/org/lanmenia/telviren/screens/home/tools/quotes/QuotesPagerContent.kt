/*
 * Renders one page of an outer category pager. The page index, wrapped by the category count,
 * picks a category, and that category's quotes are shown in an inner pager; when it has no quotes,
 * a single card shows the selected quote instead. Each category's inner pager state is created
 * once and stored in the shared pagerStates map, so later compositions reuse it. Each inner pager
 * also receives a QuoteMapPutter bound to quoteItems and its category, and the bookmark and share
 * handlers read that same map by category.
 */
package org.lanmenia.telviren.screens.home.tools.quotes

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import app.zalbenor.accentColor
import app.quotes.nav.QuoteCard
import app.quotes.nav.QuoteCategory
import app.quotes.nav.QuotePager
import app.theme.MoodPalette.DefaultMoodColor
import app.theme.LocalAppDimensions
import app.theme.MoodPalette.RoseBrush
import app.screens.toolbox.HomeTool

class QuotesPagerContent(
    val categoryCount: Int,
    val pagerStates: SnapshotStateMap<QuoteCategory, PagerState>,
    val spacing: PaddingValues,
    val quoteItems: SnapshotStateMap<QuoteCategory, HomeTool.QuoteTool>,
    val categories: State<List<QuoteCategory>>,
    val quotesByCategory: State<Map<QuoteCategory, List<HomeTool.QuoteTool>>>,
    val selectedQuote: State<HomeTool.QuoteTool?>
) {

    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // The modulo maps any page onto a category index: with 4 categories, page 9 gives index 1.
        // If the list is shorter than categoryCount, getOrNull yields null, and a null category
        // finds no quotes.
        val quoteCategory = categories.value.getOrNull(page % categoryCount)
        val quotesList = quotesByCategory.value[quoteCategory].orEmpty()

        if (quotesList.isNotEmpty()) {
            // Only the first composition for a category creates its state; later compositions find
            // it already in the map.
            if (quoteCategory != null && !pagerStates.containsKey(quoteCategory)) {
                // Largest multiple of the quote count not above 500, so the pager opens on the first quote
                val initialPage = remember(quotesList.size) {
                    val size = quotesList.size
                    // With 7 quotes, 500 / 7 = 71 and 71 * 7 = 497. A size below 1 is treated as 1
                    // so the division cannot be by zero.
                    500 / (if (size >= 1) size else 1) * size
                }
                pagerStates[quoteCategory] = rememberPagerState(initialPage, pageCount = ThousandValueProvider)
            }

            val modifier = Modifier
                .padding(
                    top = spacing.calculateTopPadding(),
                    bottom = LocalAppDimensions.current.bottomSpacing + LocalAppDimensions.current.bottomBarHeight
                )
                .padding(horizontal = LocalAppDimensions.current.horizontalPadding)
            // A null category never gets a stored state, so it falls back to a freshly remembered
            // one.
            val quotePagerStateNonNull = pagerStates[quoteCategory] ?: rememberPagerState(pageCount = ThousandProvider)
            // Keyed on the map and the category, so the pager keeps the same callback object
            // across recompositions until the category changes.
            val updateQuoteItems = remember(quoteItems, quoteCategory) {
                QuoteMapPutter(quoteItems, quoteCategory)
            }
            QuotePager(quotesList, modifier, quotePagerStateNonNull, updateQuoteItems)
            // Returning here skips the fallback card below.
            return
        }

        // Reached when the category has no quotes. With no selected quote, the text and author are
        // empty and the brush and colour are null. With a selected quote that lacks a mood
        // category, they fall back to the rose brush and the default mood colour.
        QuoteCard(
            selectedQuote.value?.text.orEmpty(),
            selectedQuote.value?.author.orEmpty(),
            selectedQuote.value?.let { it.category.moodCategory?.gradient ?: RoseBrush },
            selectedQuote.value?.let { it.category.moodCategory?.accentColor ?: DefaultMoodColor },
            Modifier
                .fillMaxWidth()
                .padding(
                    top = spacing.calculateTopPadding(),
                    bottom = LocalAppDimensions.current.bottomSpacing + LocalAppDimensions.current.bottomBarHeight
                )
                .padding(horizontal = LocalAppDimensions.current.horizontalPadding)
        )
    }
}
