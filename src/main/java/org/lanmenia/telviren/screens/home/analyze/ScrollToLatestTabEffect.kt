package org.lanmenia.telviren.screens.home.analyze

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import app.data.converter.AnalyzeDate

/**
 * Runs only when the saved index equals the new last index. In every other case, the pager keeps
 * whatever page it already has.
 */
suspend fun ScrollToLatestTabEffect(
    pagerState: PagerState,
    timeWindows: State<List<AnalyzeDate>>,
    pagerStateIndex: State<Int>,
) {
    // Stay on the last page when the list of time windows changes
    if (timeWindows.value.isNotEmpty() && pagerStateIndex.value == timeWindows.value.lastIndex) {
        val last = timeWindows.value.lastIndex
        pagerState.scrollToPage(last)
    }
}
