/*
 * Flips the showing state on each question-icon event from the share sheet's flow; collectLatest
 * keeps collecting until the calling coroutine is cancelled.
 */
package org.lanmenia.telviren.screens.home.checkin.share

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend inline fun collectShareCheckInState(
    events: Flow<ShareCheckInViewModel.ShareCheckInState>,
    showing: MutableState<Boolean>,
) {
    events.collectLatest { state ->
        when (state) {
            is ShareCheckInViewModel.ShareCheckInState.OnQuestionIconClicked -> {
                showing.value = !showing.value
            }
        }
    }
}
