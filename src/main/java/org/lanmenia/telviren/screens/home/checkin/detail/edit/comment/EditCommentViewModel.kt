/*
 * Backs a comment-editing screen for one check-in. The id from the saved arguments selects the
 * observed check-in, which stateInWhileSubscribed turns into state that starts as null. The UI
 * state also carries two callbacks: saving launches the save coroutine in the view model scope,
 * and going back pops the back stack.
 */
package org.lanmenia.telviren.screens.home.checkin.detail.edit.comment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import app.checkin.comment.EditCommentUiState
import app.checkin.comment.OnSaveDescriptionCoroutine
import app.flow.asUiFlow
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.repository.CheckInRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import kotlinx.coroutines.launch

class EditCommentViewModel(
    val checkInRepository: CheckInRepository,
    val log: AnalyticsLogger,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    // The argument is parsed from its string form; a missing or malformed id falls back to 0.
    val checkInId: Long = savedStateHandle.get<Any>("checkInId").toString().toLongOrNull() ?: 0L

    val viewState = EditCommentUiState(
        checkInRepository.observeCheckIn(checkInId)
            .asUiFlow()
            .stateInWhileSubscribed(viewModelScope, initialValue = null),
        { this.onSaveDescription(it) },
        {
            popBackStack()
        }
    )

    private fun onSaveDescription(comment: String) = viewModelScope.launch {
        // Passes the launched coroutine's own scope to the coroutine object's invoke.
        OnSaveDescriptionCoroutine(this@EditCommentViewModel, comment)(this)
    }
}
