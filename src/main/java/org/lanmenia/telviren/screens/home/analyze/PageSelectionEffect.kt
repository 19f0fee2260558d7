package org.lanmenia.telviren.screens.home.analyze

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.data.converter.AnalyzeDate
import app.data.converter.HasValue

/**
 * snapshotFlow emits the current page first, then each distinct page after a change. Collection
 * lasts until the calling effect is cancelled.
 */
suspend fun PageSelectionEffect(pagerState: PagerState, uiState: AnalyzeUiState, timeWindows: State<List<AnalyzeDate>>, selectedFilter: State<HasValue>) {
    // Using snapshotFlow to react to page changes and update the selected time window
    snapshotFlow(
        CurrentPageGetter(pagerState)
    ).collect(
        PageSelectionCollector<Int>(
            uiState, timeWindows, selectedFilter
        )
    )
}
