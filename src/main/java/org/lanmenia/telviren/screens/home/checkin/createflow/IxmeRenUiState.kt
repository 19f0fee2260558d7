/*
 * Bundles everything the check-in creation screen reads and triggers into one immutable holder,
 * with observable values as flows and user actions as function references or handler types. Fields
 * declared as StateFlow are read-only to holders of this object, while MutableStateFlow fields
 * such as whereTags, feelingDescription or keyboardHeight can also be written through it directly.
 * One-shot signals travel separately through eventsFLow, which emits IxmeRenViewModel.UiEvent
 * values instead of being held as state.
 */
package org.lanmenia.telviren.screens.home.checkin.createflow

import android.net.Uri
import app.ixmeren.AddPhotoUriFunction
import app.ixmeren.CheckInAddFeelingAction
import app.ixmeren.IxmeRenActionHandler
import app.ixmeren.DismissCheckInAction
import app.ixmeren.ObvaViaStartedAction
import app.ixmeren.ProgressUpdateAction
import app.ixmeren.StopAction
import app.ixmeren.TagSelectionAction
import app.ixmeren.ViewModelEventHandler
import app.checkin.describe.ActivitySource
import app.checkin.recordvoice.AudioPlaybackState
import app.checkin.recordvoice.RecordingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import moodlist.TagItem
import obvavia.CheckInOption
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import java.time.LocalDateTime

/**
 * Because this is a data class, copy() passes along the same flow and callback references rather
 * than new ones, so a copied state still observes and drives the same underlying values. The
 * health inputs exerciseTime, sleepTime and stepsData are nullable Int flows. trackWeather holds a
 * CheckInOption rather than the Boolean used by the other track flags, so weather tracking carries
 * more than an on/off value. mutateCheckInHealth pairs an Int with an ActivitySource.
 */
data class IxmeRenUiState(
    val mood: StateFlow<Mood?>,
    val whereTags: MutableStateFlow<List<TagItem>>,
    val whatTags: MutableStateFlow<List<TagItem>>,
    val whoTags: MutableStateFlow<List<TagItem>>,
    val secondaryMood: StateFlow<Mood?>,
    val feelingDescription: MutableStateFlow<String>,
    val keyboardHeight: MutableStateFlow<Float>,
    val backgroundImage: MutableStateFlow<Uri?>,
    val voiceRecordingState: MutableStateFlow<RecordingState>,
    val audioPlaybackState: StateFlow<AudioPlaybackState>,
    val createdAt: StateFlow<LocalDateTime>,
    val trackExercise: StateFlow<Boolean>,
    val trackSleep: StateFlow<Boolean>,
    val trackSteps: StateFlow<Boolean>,
    val trackWeather: StateFlow<CheckInOption>,
    val exerciseTime: MutableStateFlow<Int?>,
    val sleepTime: MutableStateFlow<Int?>,
    val stepsData: MutableStateFlow<Int?>,
    val blurAnimationFinished: MutableStateFlow<Boolean>,
    val weatherInfoData: MutableStateFlow<WeatherInfoData?>,
    val isAIFeatureEnabled: StateFlow<Boolean>,
    val isItalicTextEnabled: StateFlow<Boolean>,
    val sharedFriendCount: StateFlow<Int>,
    val sharingPreferences: StateFlow<SharingPreferences>,
    val showSharingPreferenceOption: StateFlow<Boolean>,
    val mutateCheckInHealth: (Int, ActivitySource) -> Unit,
    val mutateTags: (String, TagTypeEnum) -> Unit,
    val onAddSecondMood: CheckInAddFeelingAction,
    val onRemoveMood: (Mood) -> Unit,
    val onSetFeelingDescription: IxmeRenActionHandler,
    val onSetKeyboardHeight: ViewModelEventHandler,
    val onSetBlurAnimationFinished: (Boolean) -> Unit,
    val onSetBackgroundImage: AddPhotoUriFunction,
    val onDeleteBackgroundImage: () -> Unit,
    val onStartRecording: () -> Unit,
    val onStopRecording: (Long) -> Unit,
    val onUpdatePlaybackState: () -> Unit,
    val onUpdateAudioProgress: ProgressUpdateAction,
    val onDeleteRecording: () -> Unit,
    val onAddNewTag: TagSelectionAction,
    val onEditTagClick: () -> Unit,
    val mutateCheckInDate: (LocalDateTime) -> Unit,
    val onCheckInSettingsClick: StopAction,
    val onRequestWeatherData: () -> Unit,
    val mutateWeatherInfo: (WeatherInfoData) -> Unit,
    val onBackClick: DismissCheckInAction,
    val onSaveCheckIn: () -> Unit,
    val onCheckInTaggingStarted: () -> Unit,
    val onCheckInDescriptionStarted: () -> Unit,
    val onObvaViaStarted: ObvaViaStartedAction,
    val onSharePreferencesClicked: () -> Unit,
    val eventsFLow: Flow<IxmeRenViewModel.UiEvent>,
    )
