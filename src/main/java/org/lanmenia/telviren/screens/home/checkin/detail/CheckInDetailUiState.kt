/*
 * Bundles what the check-in detail screen reads and emits. That is the navigation arguments (the
 * initial page and the navigated check-in), state flows for the list, the selection, the page and
 * whether horizontal swiping is on, a one-off event flow, and the callbacks that actions such as
 * ShareCheckInClickAction and ToggleOrRequestAction call.
 */
package org.lanmenia.telviren.screens.home.checkin.detail

import android.content.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import app.remote2.Resource

data class CheckInDetailUiState(
    val eventsFlow: Flow<CheckInDetailViewModel.Event>,
    val navInitialPage: Int,
    val navCheckInDetail: Resource<CheckInAndDetails>,
    val checkIns: StateFlow<List<CheckInAndDetails>>,
    val selectedCheckIn: StateFlow<CheckInAndDetails?>,
    val selectedPage: StateFlow<Int>,
    val isHorizontalSwipeEnabled: StateFlow<Boolean>,
    val onNavigateDateTimeEdition: () -> Unit,
    val onEditComment: () -> Unit,
    val onEditImage: () -> Unit,
    val onAddMoodClick: () -> Unit,
    val onDeleteBtnClick: () -> Unit,
    val onEditTagClick: () -> Unit,
    val openShareIntent: (Intent) -> Unit,
    val onEditRecordedVoice: () -> Unit,
    val onStopAudio: () -> Unit,
    val onEditObvaViaClick: () -> Unit,
    val onUpdateSettledPage: (Int, Int) -> Unit,
    val onBackClick: () -> Unit,
    val onReportPDFError: (Exception) -> Unit
)
