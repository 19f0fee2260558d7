package org.lanmenia.telviren.screens.home.checkin.detail.page

import app.audio.AudioPlayAction
import app.checkin.CheckInNavigation
import app.checkin.CheckInTagNavigation
import app.checkin.sheet.CheckinViewSheet
import app.checkin.ui.CheckInActionReference
import app.checkin.ui.CheckInArticleLinkFunction
import app.checkin.ui.CheckinSummaryData
import app.checkin.ui.EditObvaViaAction
import app.checkin.ui.MainNavigationAction
import app.checkin.ui.NavigationAction
import app.checkin.ui.ScreenActions
import app.checkin.ui.SuggestedToolHandler
import app.checkin.ui.ViewModelActionRef
import app.friendcode.dialog.ActionCallback as DialogState
import app.location.CommonLocation
import app.mood.Registry
import app.reminder.DayChartContent
import app.reminder.ReminderViewModelActionRef
import app.accessibility.AccessibilityCallbackReference
import app.accessibility.SettingsCallbackReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * Bundles the screen's state flows and action callbacks. isEditing, tags and selectedMood are
 * mutable, so anyone holding this object can write them. checkInDetails and tags may be null; the
 * screen substitutes the preview and an empty list. settingsCallback is a plain constructor
 * parameter, not a property, so it cannot be reached from an instance.
 */
class CheckInDetailPageUiState(
    val eventsFlow: SharedFlow<CheckInDetailPageViewModel.ViewEffect>, 
    val checkInDetails: StateFlow<CheckInAndDetails?>,
    val isEditing: MutableStateFlow<Boolean>,
    val tags: MutableStateFlow<List<String>?>,
    val dialogState: StateFlow<DialogState?>,
    val summary: StateFlow<CheckinSummaryData?>,
    val sheet: StateFlow<CheckinViewSheet?>,
    val selectedMood: MutableStateFlow<Mood?>,
    val isLoading: StateFlow<Boolean>, 
    val photos: StateFlow<List<CheckInPhoto>>,
    val audioClips: StateFlow<List<CheckInAudioClip>>,
    val checkIns: StateFlow<List<CheckInAndDetails>>, 
    val comments: StateFlow<List<Comment>>,
    val location: StateFlow<CommonLocation?>, 
    val reactions: StateFlow<List<Reaction>>,
    val onDelete: DayChartContent,
    val onEdit: MainNavigationAction, 
    val onShare: ScreenActions,
    val onNoteChange: CheckInArticleLinkFunction, 
	val onAudioPlay: AudioPlayAction, 
    val onPhotoClick: AccessibilityCallbackReference,
    val onMoodSelected: Registry,
    settingsCallback: SettingsCallbackReference,
    val onPermissionDenied: CheckInActionReference,
    val onCommentAdd: CheckInNavigation,
    val onReactionClick: CheckInTagNavigation,
    val onDeleteClick: ViewModelActionRef, 
    val onLocationClick: NavigationAction, 
    val onPhotoPick: EditObvaViaAction,
    val onAudioRecord: SuggestedToolHandler, 
    val onPlayback: ReminderViewModelActionRef, 
)
