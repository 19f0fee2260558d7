package org.lanmenia.telviren.screens.gallalia.aiweeklyreview

import kotlinx.coroutines.launch
import x0.Q_2
import x0.b_2

// Scrolls the pager back to the first page.
internal class PagerScrollBackAction(
    private val scope: xc.f_2,
    private val pagerState: b_2
) : () -> Unit {
    override fun invoke() {
        // Page 0 is the week date range page in AiGallaLiaPageContent.
        scope.launch { Q_2.g(pagerState, 0) }
    }
}
