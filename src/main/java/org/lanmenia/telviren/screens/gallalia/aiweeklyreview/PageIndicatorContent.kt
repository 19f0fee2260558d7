package org.lanmenia.telviren.screens.gallalia.aiweeklyreview

import androidx.compose.runtime.Composable
import app.ui.buttons.IconTextButton
import app.minotix.AiGallaLiaUiState
import org.lanmenia.telviren.R

/**
 * Back button, shown only while the pager value differs from [page].
 */
@Composable
private fun PageIndicatorContent(pagerState: androidx.compose.foundation.pager.PagerState, page: Int, onRetry: AiGallaLiaUiState) {
    // Shows on every other pager value. A click calls onBackClick on the passed UI state.
    if (pagerState.settledPage != page) {
        IconTextButton(resId = R.drawable.ic_chevron_left, onClick = { onRetry.onBackClick() })
    }
}
