/*
 * Bundles what the check-in screen reads and calls: state flows for the header stats, the feed and
 * reminder settings, a one-shot event flow, and a callback for each user action. CheckInContent
 * collects the StateFlows with the lifecycle and hands the callbacks to the list, header and
 * dialogs. The three card callbacks at the end default to doing nothing, so a state built without
 * them ignores those taps.
 */
package org.lanmenia.telviren.screens.home.checkin

import app.data.converter.FeedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.UniqueFeeling
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel.UiEvent

/**
 * eventsFlow is a plain Flow, not a StateFlow: it isn't collected as state, only wrapped with
 * flowWithLifecycle and handed to CheckInContentEffect.
 */
data class CheckInUiState (
    val eventsFlow: Flow<UiEvent>,
    val dayStreaks: StateFlow<Int>,
    val uniqueFeelings: StateFlow<List<UniqueFeeling>>,
    val todaysCheckIns: StateFlow<List<CheckInAndDetails>>,
    val feedItems: StateFlow<List<FeedItem>>,
    val shouldDisplayReflectButton: StateFlow<Boolean>,
    val isAiWeeklyReviewEnabled: StateFlow<Boolean>,
    val refreshTodayCheckIns: () -> Unit,
    val onCheckInClick: (Long) -> Unit,
    val onToolButtonClick: () -> Unit,
    val onReflectButtonClick: () -> Unit,
    val onMilestoneClick: () -> Unit,
    val reminderCount: StateFlow<Int?>,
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
    // The quick actions of a check-in card in the feed (Reflect, Tools; Delete goes through onDeleteCheckIn).
    val onCheckInReflectClick: (CheckInAndDetails) -> Unit = {},
    val onCheckInToolsClick: (CheckInAndDetails) -> Unit = {},
    // A weekly review card of the feed (its week's date, epoch millis).
    val onWeeklyReviewClick: (Long) -> Unit = {},
)
