/*
 * Picks what each pager page shows: page 0 is the week's date range header, page 1 the week's
 * check-ins, pages 2 to insightCount one AI insight card each, and any other page an empty state.
 * Page data is read from the Compose state holders passed in, so a page recomposes when they
 * change. Scrolling uses the shared scope and pagerState, and insight clicks go to insightActions.
 */
package org.lanmenia.telviren.screens.gallalia.aiweeklyreview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.checkin6.WeekCheckInContent
import app.remote2.Resource
import app.share.pagerGraphicsLayer
import app.minotix.AiInsightCard
import app.minotix.AiGallaLiaUiState
import app.minotix.EmptyState
import app.minotix.InsightPlacement
import app.minotix.WeekDateRangeContent
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Content of each page of the weekly review pager.
internal class AiGallaLiaPageContent(
    private val featureEnabled: MutableState<Boolean>,
    private val insightCount: Int,
    private val titleState: MutableState<String>,
    private val subtitleState: MutableState<String>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val insightsState: MutableState<Resource<List<AiInsight>>>,
    private val headlines: MutableState<List<String?>>,
    private val highlights: MutableState<List<CheckInAndDetails>>,
    private val insightActions: AiGallaLiaUiState
) {
    /**
     * Declared on PagerScope, so it can only be called from inside a pager's page content.
     */
    @Composable
    fun PagerScope.Content(page: Int) {
        when {
            page == 0 -> {
                // The enabled lambda is remembered per featureEnabled object, so the same function
                // survives recomposition and the flag is read only when it is called. Errored and
                // loaded are both false while insightsState is neither Error nor Success.
                WeekDateRangeContent(
                    title = titleState.value,
                    subtitle = subtitleState.value,
                    onScrollRight = { scope.launch { pagerState.animateScrollToPage(1) } },
                    enabled = remember(featureEnabled) { { featureEnabled.value } },
                    errored = insightsState.value is Resource.Error,
                    loaded = insightsState.value is Resource.Success
                )
            }

            page == 1 -> {
                WeekCheckInContent(
                    string = headlines.value,
                    checkIn = highlights.value
                )
            }

            // Insight page p shows the insight at index p - 2, so page 3 shows the second insight.
            // The range includes insightCount itself.
            page in 2..insightCount -> {
                // If the data is null or shorter than the page needs, the page renders nothing.
                insightsState.value.data?.getOrNull(index = page - 2)?.let {
                    // Placement alternates by page parity: page 2 is LEFT_FIRST, page 3
                    // RIGHT_FIRST, and so on.
                    AiInsightCard(
                        insight = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .pagerGraphicsLayer(
                                pagerState = pagerState,
                                page = page
                            ),
                        placement = if (page % 2 == 0) {
                            InsightPlacement.LEFT_FIRST
                        } else {
                            InsightPlacement.RIGHT_FIRST
                        },
                        onCheckInClicked = { insightActions.onCheckInClicked(it) }
                    )
                }
            }

            else -> {
                // Reached for negative pages and any page above insightCount.
                EmptyState()
            }
        }

    }
}
