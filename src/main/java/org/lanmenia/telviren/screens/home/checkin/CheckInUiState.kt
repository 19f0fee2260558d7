package org.lanmenia.telviren.screens.home.checkin

import feed.CheckInExtension
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel.UiEvent

/**
 * Bundles the screen's state flows and callbacks. Being a data class, equality compares the flow
 * and lambda references, not their current values.
 */
data class CheckInUiState (
    val eventsFlow: Flow<UiEvent>,
    val dayStreaks: StateFlow<List<DayStreak>>,
    val uniqueFeelings: StateFlow<List<DayStreak>>,
    val todaysCheckIns: StateFlow<Map<CheckInOrPlaceHolder, List<CheckInOrPlaceHolder>>>,
    val feedItems: StateFlow<List<CheckInExtension>>,
    val shouldDisplayReflectButton: StateFlow<Boolean>,
    val isAiWeeklyReviewEnabled: StateFlow<Boolean>,
    val refreshTodayCheckIns: () -> Unit,
    val onCheckInClick: (Long) -> Unit,
    val onToolButtonClick: () -> Unit,
    val onReflectButtonClick: () -> Unit,
    val onMilestoneClick: () -> Unit,
    val reminderCount: StateFlow<Int>,
    val usingNotificationService: StateFlow<Boolean>,
    val turnOffLocalReminders: () -> Unit,
    val onNewCheckInClick: () -> Unit,
    val onNavBackClick: () -> Unit,
    val onSettingBtnClick: () -> Unit,
    val onUniqueFeelingsClick: () -> Unit,
    val onDayStreaksClick: () -> Unit,
    val onWeekLyReviewClick: () -> Unit,
    val onDeleteCheckIn: (Long) -> Unit,
    val navigate: (String) -> Unit,
)
