/*
 * Backs a screen that edits a check-in's date and time. The id from the saved arguments selects
 * the observed check-in, which is held as state that starts as null. Each non-null value is mapped
 * to its local creation time, and that becomes the screen's date-time state. Picking a time
 * launches the mutate coroutine, and the back callback pops the back stack.
 */
package org.lanmenia.telviren.screens.home.checkin.detail.edit.datetime

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import app.checkin.datetime.CheckInDateTimeUiState
import app.checkin.datetime.MutateDateTimeCoroutine
import app.flow.asUiFlow
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.repository.CheckInRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.ZoneId

class CheckInDateTimeViewModel(
    val checkInRepository: CheckInRepository,
    val log: AnalyticsLogger,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {
    // The argument is parsed from its string form; a missing or malformed id falls back to 0.
    val ixmeRen = checkInRepository.observeCheckIn(
        savedStateHandle.get<Any>("checkInId").toString().toLongOrNull() ?: 0L
    ).asUiFlow().stateInWhileSubscribed(viewModelScope, initialValue = null)

    /**
     * Null values are dropped, so the state starts at the current time in the system zone and
     * keeps it until the check-in first loads.
     */
    val uiState = CheckInDateTimeUiState(
        ixmeRen.filterNotNull()
            .map { it.checkIn.localCreatedAt }
            .stateInWhileSubscribed(viewModelScope, initialValue = LocalDateTime.now(ZoneId.systemDefault())),
        { mutateDate(it) },
        { popBackStack() }
    )

    private fun mutateDate(time: LocalDateTime) = viewModelScope.launch {
        MutateDateTimeCoroutine(this@CheckInDateTimeViewModel, time)(this)
    }

    /** The date-time screen's "save this date" (CheckInDateTimeUiState.mutateDate). */
    fun interface MutateDateFunction : (LocalDateTime) -> Unit

    /** The date-time screen's back (CheckInDateTimeUiState.onNavigateBack). */
    fun interface PopBackStackAction : () -> Unit
}
