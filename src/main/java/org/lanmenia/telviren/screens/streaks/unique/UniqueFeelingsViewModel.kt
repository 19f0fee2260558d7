/*
 * Exposes the user's unique feelings from the repository as a StateFlow for a grid screen,
 * together with a back action that pops the navigation stack.
 */
package org.lanmenia.telviren.screens.streaks.unique

import androidx.lifecycle.viewModelScope
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.repository.CheckInRepository
import app.share.stateInWhileSubscribed
import app.streaks.uniquegrid.UniqueFeelingsUiState
import app.util.BaseViewModel

/**
 * ViewModel for the unique feelings grid.
 */
class UniqueFeelingsViewModel(checkInRepository: CheckInRepository) :
    BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    /**
     * The list starts empty and is collected in viewModelScope only while the UI subscribes.
     */
    val uiState = UniqueFeelingsUiState(
        checkInRepository.observeUniqueFeelings()
            .stateInWhileSubscribed(viewModelScope, emptyList()),
        { popBackStack() },
    )
}
