package org.lanmenia.telviren.screens.home.checkin.createflow

import android.content.Intent
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavHostController
import bluranimation.BlurState
import bluranimation.rememberBlurAnimation
import ixmeren.IxmeRenPage
import checkinnavigation.IxmeRenNavigation
import checkinpages.CheckInDetailsPage
import checkinpages.CheckInJournalPage
import checkinpages.CheckInTaggingPage
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import components.CheckInFlowPager
import gpsdialog.GpsSettingsDialog
import gpssettings.rememberGpsSettingsState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import moodanimation.rememberMoodAnimationRes
import moodbackground.moodGradient
import org.lanmenia.telviren.util.audio.AudioMediaService
import app.checkin.recordvoice.RecordingState
import app.theme.LocalAppDimensions as LocalSpacing
import utils.blurBitmap
import utils.loadBitmap
import utils.startForegroundServiceSafely

/**
 * Side length in dp of the still mood image.
 */
const val ImageHeight = 200f
/**
 * StartOffset and EndOffset are the blur radius range in dp, mapped from progress 0 to 1.
 */
const val StartOffset = 5f
const val EndOffset = 40f
const val ButtonSize=76f
@Composable
fun IxmeRenContent(uiState: IxmeRenUiState) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    // The array order of IxmeRenPage defines both the pager page order and the page count.
    val pages = remember { IxmeRenPage.values() }
    val pagerState = rememberPagerState(pageCount = {
        pages.size
    })
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    val mood by uiState.mood.collectAsStateWithLifecycle()
    val secondaryMood by uiState.secondaryMood.collectAsStateWithLifecycle()
    val note by uiState.note.collectAsStateWithLifecycle()
    val backgroundImage by uiState.backgroundImage.collectAsStateWithLifecycle()
    val recentTags by uiState.recentTags.collectAsStateWithLifecycle()
    val tags by uiState.tags.collectAsStateWithLifecycle()
    val selectedTags by uiState.selectedTags.collectAsStateWithLifecycle()
    val checkInDateTime by uiState.checkInDateTime.collectAsStateWithLifecycle()
    val isLocationLoading by uiState.isLocationLoading.collectAsStateWithLifecycle()
    val isLocationEnabled by uiState.isLocationEnabled.collectAsStateWithLifecycle()
    val location by uiState.location.collectAsStateWithLifecycle()
    val isSleepEnabled by uiState.isSleepEnabled.collectAsStateWithLifecycle()
    val steps by uiState.steps.collectAsStateWithLifecycle()
    val sleepHours by uiState.sleepHours.collectAsStateWithLifecycle()
    val sleepMinutes by uiState.sleepMinutes.collectAsStateWithLifecycle()
    val weatherInfo by uiState.weatherInfo.collectAsStateWithLifecycle()
    val isJournalAutoFocusEnabled by uiState.isJournalAutoFocusEnabled.collectAsStateWithLifecycle()
    val recordingProgress by uiState.recordingProgress.collectAsStateWithLifecycle()
    val isPromptEnabled by uiState.isPromptEnabled.collectAsStateWithLifecycle()
    val attachments by uiState.attachments.collectAsStateWithLifecycle()
    val voiceNotes by uiState.voiceNotes.collectAsStateWithLifecycle()
    val isPhotoEnabled by uiState.isPhotoEnabled.collectAsStateWithLifecycle()
    val isVoiceEnabled by uiState.isVoiceEnabled.collectAsStateWithLifecycle()
    val sharedWithCount by uiState.sharedWithCount.collectAsStateWithLifecycle()
    val sharingPreferences by uiState.sharingPreferences.collectAsStateWithLifecycle()
    val isSharingEnabled by uiState.isSharingEnabled.collectAsStateWithLifecycle()

    // showHeader and isPagerScrollEnabled are set by the pages' visibility callbacks.
    var showHeader by remember { mutableStateOf(true) }
    var autoFocusJournal by remember { mutableStateOf(false) }
    val gpsSettingsState = rememberGpsSettingsState()
    var isPagerScrollEnabled by remember { mutableStateOf(true) }

    // This list has one or two entries, and it is empty when no mood is set.
    val selectedMoods = remember(mood, secondaryMood) {
        listOfNotNull(mood, secondaryMood)
    }

    val moodAnimationRes = rememberMoodAnimationRes(selectedMoods)
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(moodAnimationRes))
    val blurAnimation = rememberBlurAnimation(1500, 500, LinearEasing)
    val blurState by blurAnimation.state.collectAsStateWithLifecycle(initialValue = BlurState.IDLE)
    // The blur starts once, on first composition.
    LaunchedEffect(Unit) {
        blurAnimation.start(null)
    }
    // Only completion is reported; no other state change calls back into uiState.
    LaunchedEffect(blurState) {
        if (blurState == BlurState.COMPLETED) {
            uiState.onSetBlurAnimationFinished(true)
        }
    }

    // Rotation finishes in the first third of the blur progress: at progress 0.2 the factor is
    // 0.6, giving -108 degrees, and from about 0.33 on it stays at -180.
    val rotation = lerp(0f, -180f, (blurAnimation.progress.value * 3f).coerceAtMost(1f))
    // Scale and the still image's fade both run 1.25 times faster than the progress. At 0.4 the
    // factor is 0.5, giving scale 1.1 and alpha 0.2. From 0.8 on, scale is 1.2 and alpha is 0.
    val scale = lerp(1f, 1.2f, (blurAnimation.progress.value * 1.25f).coerceAtMost(1f))
    val moodImageAlpha = lerp(0.4f, 0f, (blurAnimation.progress.value * 1.25f).coerceAtMost(1f))
    // Blur radius follows the progress linearly from 5 dp to 40 dp, for example 22.5 dp at
    // progress 0.5.
    val blurRadius = lerp(StartOffset, EndOffset, blurAnimation.progress.value)

    val voiceRecordingState by uiState.voiceRecordingState.collectAsStateWithLifecycle()
    val playbackState by uiState.playbackState.collectAsStateWithLifecycle()

    // FinishedState and RecordingActive keep the foreground service running and IdleState stops
    // it. Any other state leaves the service as it is.
    LaunchedEffect(voiceRecordingState) {
        val audioServiceIntent = Intent(context, AudioMediaService::class.java)
        /* LaunchedEffect for managing foreground service for audio recording and playback*/
        when (voiceRecordingState) {
            is RecordingState.FinishedState, RecordingState.RecordingActive -> {
                context.startForegroundServiceSafely(audioServiceIntent)
            }

            RecordingState.IdleState -> {
                context.stopService(audioServiceIntent)
            }

            else -> {
                // no-op
            }
        }
    }

    // This does nothing on the last page. Focus and the keyboard are dropped before the scroll
    // starts.
    val onNext: () -> Unit = {
        if (pagerState.canScrollForward) {
            focusManager.clearFocus()
            keyboardController?.hide()
            coroutineScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }
    }
    val onBack: () -> Unit = {
        if (pagerState.canScrollBackward) {
            focusManager.clearFocus()
            keyboardController?.hide()
            // The page index is read before launching, so the target is the page shown at the time
            // of the press, not one read after the coroutine starts.
            val currentPage = pagerState.currentPage
            coroutineScope.launch {
                pagerState.animateScrollToPage(currentPage - 1)
            }
        } else {
            // On the first page the blur runs back to 0 before onBackClick is called, so leaving
            // the flow waits for the reverse animation.
            coroutineScope.launch {
                blurAnimation.progress.animateTo(0f)
                uiState.onBackClick()
            }
        }
    }

    // Drop focus and the keyboard when the journal page (index 1) is being left or is not shown
    LaunchedEffect(pagerState.isScrollInProgress, pagerState.currentPage) {
        // Any recording still active is stopped here too, so a recording never continues off the
        // journal page.
        if ((pagerState.isScrollInProgress && pagerState.currentPage == 1) || pagerState.currentPage != 1) {
            focusManager.clearFocus()
            keyboardController?.hide()
            if (voiceRecordingState is RecordingState.RecordingActive) {
                uiState.onStopRecording(1000L)
            }
        }
    }

    // Changing attachments or the auto-focus flag restarts this collection. The restart emits the
    // current page again, so the matching Started callback runs again.
    LaunchedEffect(pagerState, isJournalAutoFocusEnabled, attachments) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .onEach { page ->
                when (pages[page].ordinal) {
                    0 -> uiState.onCheckInTaggingStarted()
                    1 -> uiState.onCheckInJournalStarted()
                    2 -> uiState.onCheckInDetailsStarted()
                }
                // While attachments exist, autoFocusJournal keeps whatever value it last had.
                if (attachments.isEmpty()) {
                    autoFocusJournal = page == 1 && isJournalAutoFocusEnabled
                }
            }
            .launchIn(this)
    }

    /*Event Channel from view model*/
    // Only collects while the lifecycle is at least STARTED
    val lifecycleAwareEvents = remember(uiState.eventFlow, lifecycleOwner) {
        // Keyed on eventFlow and lifecycleOwner, so the wrapped flow is only rebuilt when one of
        // them changes.
        uiState.eventFlow.flowWithLifecycle(
            lifecycle = lifecycleOwner.lifecycle,
            minActiveState = Lifecycle.State.STARTED
        )
    }
    LaunchedEffect(Unit) {
        lifecycleAwareEvents.collect { event ->
            when (event) {
                IxmeRenViewModel.UiEvent.DisplayGpsSettingsEvent -> {
                    gpsSettingsState.show()
                }

                IxmeRenViewModel.UiEvent.RestartAudioServiceEvent -> {
                    val audioServiceIntent = Intent(context, AudioMediaService::class.java)
                    // The service is stopped and then started again, which restarts it.
                    context.stopService(audioServiceIntent)
                    context.startForegroundServiceSafely(audioServiceIntent)
                }
            }
        }
    }

    DisposableEffect(Unit) {
        // Keeps recording and the audio service in step with the screen's lifecycle
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP && voiceRecordingState is RecordingState.RecordingActive) {
                uiState.onPauseRecording()
            }
            // The audio service is stopped when the lifecycle owner is destroyed, whatever the
            // recording state.
            if (event == Lifecycle.Event.ON_DESTROY) {
                context.stopService(Intent(context, AudioMediaService::class.java))
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // The observer is removed on dispose, so it never outlives this composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Restart the blur animation whenever a new background image is picked
    LaunchedEffect(backgroundImage) {
        // A null image leaves the current blur progress and state untouched.
        if (backgroundImage == null) {
            return@LaunchedEffect
        }
        // Order matters here. Resetting to IDLE and snapping progress to 0 before start replays
        // the animation from the beginning, and lets blurState reach COMPLETED again so the
        // finished callback fires anew.
        blurAnimation.updateState(BlurState.IDLE)
        blurAnimation.progress.snapTo(0f)
        blurAnimation.start(50)
    }

    BackHandler(onBack = onBack)

    Box {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .blur(blurRadius.dp),
            contentAlignment = Alignment.Center
        ) {
            // layer 1 images
            if (backgroundImage != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    // Modifier.blur has no effect before Android 12, so the bitmap is blurred instead
                    val blurredBackground = remember(backgroundImage) {
                        // The delegated property can't be smart-cast, so it is copied to a local
                        // first.
                        val uri = backgroundImage
                        if (uri != null) {
                            // If the bitmap can't be loaded, blurredBackground is null and the
                            // painter receives null.
                            loadBitmap(context.contentResolver, uri)?.let { blurBitmap(it, context) }
                        } else {
                            null
                        }
                    }
                    Image(
                        painter = rememberAsyncImagePainter(blurredBackground),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .moodGradient(selectedMoods, true),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Image(
                        painter = rememberAsyncImagePainter(backgroundImage),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .moodGradient(selectedMoods, true),
                        contentScale = ContentScale.Crop
                    )
                }
            } else {
                // This is a local copy for the same smart-cast reason.
                val currentMood = mood
                if (currentMood != null) {
                    Image(
                        painter = rememberAsyncImagePainter(currentMood.stillDrawableRes()),
                        contentDescription = null,
                        modifier = Modifier
                            .size(ImageHeight.dp)
                            .graphicsLayer {
                                scaleX = scale
                                scaleY = scale
                                rotationZ = rotation
                                alpha = moodImageAlpha
                            },
                        alignment = Alignment.Center
                    )
                }
                // The animation's alpha tracks the progress directly, so it fades in while the
                // still image fades out. At progress 0.8 the still image is gone and the animation
                // is at 0.8.
                LottieAnimation(
                    composition = compositionResult.value,
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(blurAnimation.progress.value),
                    iterations = LottieConstants.IterateForever,
                    contentScale = ContentScale.Crop
                )
            }
        }

        Box(
            modifier = Modifier
                .imePadding()
                .fillMaxSize()
        ) {
            // layer 2 content
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = isPagerScrollEnabled && voiceRecordingState != RecordingState.RecordingActive
            ) { page ->
                val currentMood = mood
                // No page content is drawn until a primary mood is set.
                if (currentMood != null) {
                    when (pages[page].ordinal) {
                        0 -> {
                            CheckInTaggingPage(
                                currentMood,
                                listOfNotNull(currentMood, secondaryMood),
                                tags,
                                selectedTags,
                                recentTags,
                                Modifier
                                    .padding(horizontal = LocalSpacing.current.horizontalPadding)
                                    .fillMaxSize(),
                                secondaryMood,
                                uiState.onTagClick,
                                uiState.onAddTagClick,
                                uiState.onEditMoodClick,
                                uiState.onSecondaryMoodSelected,
                                uiState.onRemoveTagClick,
                                onNext
                            )
                        }

                        1 -> {
                            CheckInJournalPage(
                                mood = currentMood,
                                note = note,
                                autoFocus = autoFocusJournal,
                                modifier = Modifier.fillMaxSize(),
                                secondaryMood = secondaryMood,
                                backgroundImage = backgroundImage,
                                recordingState = voiceRecordingState,
                                playbackState = playbackState,
                                recordingProgress = recordingProgress,
                                attachments = attachments,
                                voiceNotes = voiceNotes,
                                isPhotoEnabled = isPhotoEnabled,
                                isVoiceEnabled = isVoiceEnabled,
                                onSecondaryMoodSelected = uiState.onSecondaryMoodSelected,
                                onNoteChange = uiState.onNoteChange,
                                onNoteFocusChange = uiState.onNoteFocusChange,
                                onNextClick = onNext,
                                onEditMoodClick = uiState.onEditMoodClick,
                                onHeaderVisibilityChange = { visible: Boolean ->
                                    showHeader = visible
                                    isPagerScrollEnabled = visible
                                },
                                onStartRecording = uiState.onStartRecording,
                                onPauseRecording = uiState.onPauseRecording,
                                onDeleteRecording = uiState.onDeleteRecording,
                                onRecordingStarted = {
                                    isPagerScrollEnabled = false
                                    uiState.onStartRecording()
                                },
                                onRecordingFinished = {
                                    isPagerScrollEnabled = true
                                },
                                onPlayRecording = uiState.onPlayRecording,
                                onStopRecording = uiState.onStopRecording,
                                onAddPhotoClick = uiState.onAddPhotoClick,
                                onPromptClick = if (isPromptEnabled) uiState.onPromptClick else null
                            )
                        }

                        2 -> {
                            CheckInDetailsPage(
                                weatherInfo,
                                isLocationEnabled,
                                location,
                                isLocationLoading,
                                Modifier.fillMaxSize(),
                                isSleepEnabled,
                                steps,
                                checkInDateTime,
                                sleepHours,
                                sleepMinutes,
                                currentMood.moodCategory,
                                sharedWithCount,
                                sharingPreferences,
                                isSharingEnabled,
                                uiState.onDateTimeChange,
                                uiState.onWeatherClick,
                                uiState.onSleepChange,
                                uiState.onLocationClick,
                                { visible: Boolean ->
                                    showHeader = visible
                                    // These are the same coupled header and swipe switches as on
                                    // the journal page.
                                    isPagerScrollEnabled = visible
                                },
                                uiState.onSharingPreferencesChange,
                                uiState.onSaveClick,
                                uiState.onRequestLocationPermission
                            )
                        }

                        else -> {
                        }
                    }
                }
            }

            // The header carries the back control, so hiding it leaves only the system back
            // gesture.
            if (showHeader) {
                CheckInFlowPager(
                    pagerState = pagerState,
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(top = LocalSpacing.current.topPadding)
                        .fillMaxWidth()
                        .align(Alignment.TopCenter),
                    onBackClick = onBack
                )
            }
        }
    }

    // This dialog is placed outside the layered Box and opens only through gpsSettingsState.show()
    // from DisplayGpsSettingsEvent.
    GpsSettingsDialog(gpsSettingsState)
}

@Composable
fun IxmeRenDestination(
    navController: NavHostController,
    model: IxmeRenViewModel = hiltViewModel(),
) {
    // The content and the navigation handler share the same view model instance.
    IxmeRenContent(uiState = model.uiState)
    IxmeRenNavigation(
        viewModel = model,
        navController = navController
    )
}
