/*
 * Pager "next" action: with pages ahead it jumps straight to the last one, e.g. from page 0 of 3
 * to page 2; on the last page it calls onBack.
 */
package org.lanmenia.telviren.screens.education.goals

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerNextAction(
  private val pagerState: PagerState,
  private val scope: CoroutineScope,
  private val pagerContentActions: CyvaVelUiState
) : () -> Unit {
  override fun invoke() {
    if (pagerState.canScrollForward) {
      scope.launch {
        pagerState.scrollToPage(pagerState.pageCount - 1)
      }
    } else {
      pagerContentActions.onBack()
    }
  }
}
