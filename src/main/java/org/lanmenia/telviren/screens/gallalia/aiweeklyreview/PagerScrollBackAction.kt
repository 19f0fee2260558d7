package org.lanmenia.telviren.screens.gallalia.aiweeklyreview

import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Scrolls the pager back to the first page.
internal class PagerScrollBackAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        // Page 0 is the week date range page in AiGallaLiaPageContent.
        scope.launch { pagerState.animateScrollToPage(0) }
    }
}
