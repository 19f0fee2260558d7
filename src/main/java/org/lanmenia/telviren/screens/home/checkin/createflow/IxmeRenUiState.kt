package org.lanmenia.telviren.screens.home.checkin.createflow

import app.ixmeren.AddPhotoUriFunction
import app.ixmeren.CheckInAddFeelingAction
import app.ixmeren.IxmeRenActionHandler
import app.ixmeren.ObvaViaStartedAction
import app.ixmeren.CheckInOrAccountAction
import app.ixmeren.CheckInOrDeleteAction
import app.ixmeren.CheckInStartupAction
import app.ixmeren.DismissCheckInAction
import app.ixmeren.FeelingActionHandler
import app.ixmeren.PhotoPickedFunction
import app.ixmeren.ProgressUpdateAction
import app.ixmeren.RecordingAction
import app.ixmeren.SaveCheckInAction
import app.ixmeren.SaveJournalDraftAction
import app.ixmeren.SelectionHandler
import app.ixmeren.SetFieldValueAction
import app.ixmeren.ShowDefaultStateAction
import app.ixmeren.StopAction
import app.ixmeren.TagSelectionAction
import app.ixmeren.TagSelectionHandler
import app.ixmeren.TaggingSettingsAction
import app.ixmeren.ToolsAndFriendsActionHandler
import app.ixmeren.VoiceMemoDurationAction
import app.ixmeren.ViewModelActionFunction
import app.ixmeren.ViewModelEventHandler
import app.ixmeren.ViewModelStartActions
import app.ixmeren.WeatherUpdateHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Everything the check-in create screens observe, plus every callback they fire. Because this is a
 * data class, copy() is shallow: a copy holds the same MutableStateFlow objects, so a value
 * written through one instance is seen through the other. Those flows can be written by anything
 * holding this object, not only through the on* and mutate* callbacks. The last property is
 * spelled eventsFLow, and callers must use that spelling. Property order sets the positional
 * constructor order and the component1() onward order, so inserting a property shifts every
 * positional use.
 */
data class IxmeRenUiState(
    val mood: StateFlow<*>,
    val whereTags: MutableStateFlow<*>,
    val whatTags: MutableStateFlow<*>,
    val whoTags: MutableStateFlow<*>,
    val secondaryMood: StateFlow<*>,
    val feelingDescription: MutableStateFlow<*>,
    val keyboardHeight: MutableStateFlow<*>,
    val backgroundImage: MutableStateFlow<*>,
    val voiceRecordingState: MutableStateFlow<*>,
    val audioPlaybackState: StateFlow<*>,
    val createdAt: StateFlow<*>,
    val trackExercise: StateFlow<*>,
    val trackSleep: StateFlow<*>,
    val trackSteps: StateFlow<*>,
    val trackWeather: StateFlow<*>,
    val exerciseTime: MutableStateFlow<*>,
    val sleepTime: MutableStateFlow<*>,
    val stepsData: MutableStateFlow<*>,
    val blurAnimationFinished: MutableStateFlow<*>,
    val weatherInfoData: MutableStateFlow<*>,
    val isAIFeatureEnabled: StateFlow<*>,
    val reflections: StateFlow<*>,
    val takeaways: StateFlow<*>,
    val isItalicTextEnabled: StateFlow<*>,
    val isLargeFontEnabled: StateFlow<*>,
    val sharedFriendCount: StateFlow<*>,
    val sharingPreferences: StateFlow<*>,
    val showSharingPreferenceOption: StateFlow<*>,
    val mutateCheckInHealth: SetFieldValueAction,
    val mutateTags: TagSelectionHandler,
    val onAddSecondMood: CheckInAddFeelingAction,
    val onRemoveMood: FeelingActionHandler,
    val onSetFeelingDescription: IxmeRenActionHandler,
    val onSetKeyboardHeight: ViewModelEventHandler,
    val onSetBlurAnimationFinished: ToolsAndFriendsActionHandler,
    val onSetBackgroundImage: AddPhotoUriFunction,
    val onDeleteBackgroundImage: PhotoPickedFunction,
    val onStartRecording: CheckInOrDeleteAction,
    val onStopRecording: VoiceMemoDurationAction,
    val onUpdatePlaybackState: RecordingAction,
    val onUpdateAudioProgress: ProgressUpdateAction,
    val onDeleteRecording: CheckInOrAccountAction,
    val onAddNewTag: TagSelectionAction,
    val onEditTagClick: ShowDefaultStateAction,
    val mutateCheckInDate: SelectionHandler,
    val onCheckInSettingsClick: StopAction,
    val onRequestWeatherData: ViewModelStartActions,
    val mutateWeatherInfo: WeatherUpdateHandler,
    val onNavigateReflect: SaveJournalDraftAction,
    val onBackClick: DismissCheckInAction,
    val onSaveCheckIn: CheckInStartupAction,
    val onCheckInTaggingStarted: TaggingSettingsAction,
    val onCheckInDescriptionStarted: ViewModelActionFunction,
    val onObvaViaStarted: ObvaViaStartedAction,
    val onSharePreferencesClicked: SaveCheckInAction,
    val eventsFLow: Flow<*>,
    )
