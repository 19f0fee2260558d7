/*
 * Builds a check-in flow as a horizontal pager drawn over a blurred mood backdrop, fed entirely by
 * the flows and callbacks of IxmeRenUiState. IxmeRenContent collects each state flow into Compose
 * state and passes values and uiState callbacks down to the pages. It also keeps local state that
 * the pages toggle through callbacks: header visibility, the swipe lock and journal autofocus. One
 * Animatable blur progress drives the backdrop blur, the still mood image's spin, zoom and fade,
 * and the Lottie fade-in. Side effects start and stop AudioMediaService, stop recording when the
 * journal page is left, collect one-shot view-model events while STARTED, and stop audio on
 * lifecycle stop.
 */
package org.lanmenia.telviren.screens.home.checkin.createflow

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.graphics.Brush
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
import app.checkin.describe.HealthCheckInStep
import app.checkin.describe.SelectTagStep
import app.ixmeren.LifecycleObserverRemover
import app.navigation.handleNavigation
import app.ui.buttons.BackButton
import checkinpages.CheckInJournalPage
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import ixmeren.IxmeRenPage
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import moodanimation.rememberMoodAnimationRes
import org.lanmenia.telviren.util.audio.AudioMediaService
import app.checkin.recordvoice.RecordingState
import app.share.startForegroundServiceSafely
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions as LocalSpacing

/**
 * Side, in dp, of the square still mood image drawn behind the Lottie animation.
 */
const val ImageHeight = 200f
/**
 * StartOffset and EndOffset are the blur radius range in dp; at blur progress 0.5 the radius is 5
 * + 0.5 * 35 = 22.5 dp.
 */
const val StartOffset = 5f
const val EndOffset = 40f
const val ButtonSize=76f
val NextButtonSize = ButtonSize.dp
/**
 * Stateless apart from local UI flags, so the same uiState drives every page; the pager index
 * doubles as the IxmeRenPage ordinal, because values() returns constants in ordinal order.
 */
@Composable
fun IxmeRenContent(uiState: IxmeRenUiState) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    // The array order of IxmeRenPage defines both the pager page order and the page count.
    val pages = remember { IxmeRenPage.values() }
    // The lambda is read by the pager on demand; the array never changes, so the count is fixed
    // for the screen's life.
    val pagerState = rememberPagerState(pageCount = {
        pages.size
    })
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    val mood by uiState.mood.collectAsStateWithLifecycle()
    val secondaryMood by uiState.secondaryMood.collectAsStateWithLifecycle()
    val note by uiState.feelingDescription.collectAsStateWithLifecycle()
    val backgroundImage by uiState.backgroundImage.collectAsStateWithLifecycle()
    val whereTags by uiState.whereTags.collectAsStateWithLifecycle()
    val whatTags by uiState.whatTags.collectAsStateWithLifecycle()
    val whoTags by uiState.whoTags.collectAsStateWithLifecycle()
    val checkInDateTime by uiState.createdAt.collectAsStateWithLifecycle()
    val trackSleep by uiState.trackSleep.collectAsStateWithLifecycle()
    val trackExercise by uiState.trackExercise.collectAsStateWithLifecycle()
    val trackSteps by uiState.trackSteps.collectAsStateWithLifecycle()
    val trackWeather by uiState.trackWeather.collectAsStateWithLifecycle()
    val steps by uiState.stepsData.collectAsStateWithLifecycle()
    val sleepMinutes by uiState.sleepTime.collectAsStateWithLifecycle()
    val exerciseMinutes by uiState.exerciseTime.collectAsStateWithLifecycle()
    val weatherInfo by uiState.weatherInfoData.collectAsStateWithLifecycle()
    val sharedWithCount by uiState.sharedFriendCount.collectAsStateWithLifecycle()
    val sharingPreferences by uiState.sharingPreferences.collectAsStateWithLifecycle()
    val isSharingEnabled by uiState.showSharingPreferenceOption.collectAsStateWithLifecycle()

    // Hidden by the journal page's header callback or by the health step's edit mode; hiding it
    // also locks swiping.
    var showHeader by remember { mutableStateOf(true) }
    // True only while page 1 is current, so returning to the journal page flips it back to true
    // and can refocus the note.
    var autoFocusJournal by remember { mutableStateOf(false) }
    var isPagerScrollEnabled by remember { mutableStateOf(true) }

    // Keyed on both moods so the list is rebuilt only when one changes; primary comes first, and a
    // missing secondary gives a one-element list.
    val selectedMoods = remember(mood, secondaryMood) {
        listOfNotNull(mood, secondaryMood)
    }

    val moodAnimationRes = rememberMoodAnimationRes(selectedMoods)
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(moodAnimationRes))
    val blurProgress = remember { Animatable(0f) }
    // The blur runs once, on first composition, and reports when it is done.
    LaunchedEffect(Unit) {
        // Waits 500 ms, then runs 1500 ms, so the first reveal ends about 2 s after the screen
        // opens.
        blurProgress.animateTo(1f, tween(1500, 500, LinearEasing))
        uiState.onSetBlurAnimationFinished(true)
    }

    // Each lerp caps its own speed. The spin ends at progress 1/3, and the zoom and fade end at
    // 0.8. At progress 0.4 the image has turned -180°, scale is 1.1 and alpha is 0.2.
    val rotation = lerp(0f, -180f, (blurProgress.value * 3f).coerceAtMost(1f))
    val scale = lerp(1f, 1.2f, (blurProgress.value * 1.25f).coerceAtMost(1f))
    val moodImageAlpha = lerp(0.4f, 0f, (blurProgress.value * 1.25f).coerceAtMost(1f))
    // Unlike the lines above, the radius follows progress uncapped, so it keeps growing until
    // progress reaches 1.
    val blurRadius = lerp(StartOffset, EndOffset, blurProgress.value)

    val voiceRecordingState by uiState.voiceRecordingState.collectAsStateWithLifecycle()
    val playbackState by uiState.audioPlaybackState.collectAsStateWithLifecycle()

    // Restarts on every recording state change. An active or finished recording keeps the
    // foreground service running, and only IdleState stops it, so playback after recording still
    // has the service.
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
        }
    }

    // On the last page canScrollForward is false, so this does nothing; that page saves through
    // its own onNextClick instead.
    val onNext: () -> Unit = {
        if (pagerState.canScrollForward) {
            focusManager.clearFocus()
            keyboardController?.hide()
            coroutineScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }
    }
    // The page index is read before launching, so a fast double tap aims both scrolls at the page
    // before the one shown at tap time.
    val onBack: () -> Unit = {
        if (pagerState.canScrollBackward) {
            focusManager.clearFocus()
            keyboardController?.hide()
            val currentPage = pagerState.currentPage
            coroutineScope.launch {
                pagerState.animateScrollToPage(currentPage - 1)
            }
        } else {
            // On the first page, back reverses the blur with the default spring first; onBackClick
            // runs only after that animation returns.
            coroutineScope.launch {
                blurProgress.animateTo(0f)
                uiState.onBackClick()
            }
        }
    }

    // Drop focus and the keyboard when the journal page (index 1) is being left or is not shown
    LaunchedEffect(pagerState.isScrollInProgress, pagerState.currentPage) {
        // True on any page but 1, and on page 1 as soon as a drag or animated scroll begins. A
        // swipe away from the journal therefore drops the keyboard and stops recording at the
        // start of the gesture, not when it settles.
        if ((pagerState.isScrollInProgress && pagerState.currentPage == 1) || pagerState.currentPage != 1) {
            focusManager.clearFocus()
            keyboardController?.hide()
            if (voiceRecordingState is RecordingState.RecordingActive) {
                // An active recording is stopped with 1000L passed through unchanged to
                // uiState.onStopRecording.
                uiState.onStopRecording(1000L)
            }
        }
    }

    // Each page reports once it is shown.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page first and then each change; distinctUntilChanged
        // keeps settled-page repeats from re-sending the started callbacks.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .onEach { page ->
                when (pages[page].ordinal) {
                    0 -> uiState.onCheckInTaggingStarted()
                    1 -> uiState.onCheckInDescriptionStarted()
                    2 -> uiState.onObvaViaStarted()
                }
                // Cleared on every other page, so the journal's autoFocus goes false to true each
                // time it is shown again.
                autoFocusJournal = page == 1
            }
            .launchIn(this)
    }

    /*Event Channel from view model*/
    // Only collects while the lifecycle is at least STARTED
    val lifecycleAwareEvents = remember(uiState.eventsFLow, lifecycleOwner) {
        // Remembered per flow and owner, so recomposition does not wrap the events flow again.
        uiState.eventsFLow.flowWithLifecycle(
            lifecycle = lifecycleOwner.lifecycle,
            minActiveState = Lifecycle.State.STARTED
        )
    }
    // Keyed on Unit, so collection keeps the wrapped flow from the first composition for the life
    // of the screen.
    LaunchedEffect(Unit) {
        lifecycleAwareEvents.collect { event ->
            when (event) {
                IxmeRenViewModel.UiEvent.OnDisplayGPSLocationSettings -> {
                    // NEW_TASK is added because the start goes through a plain Context and not an
                    // Activity.
                    context.startActivity(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }

                IxmeRenViewModel.UiEvent.OnRestartAudioService -> {
                    val audioServiceIntent = Intent(context, AudioMediaService::class.java)
                    // Stop then start forces a fresh service start even if one is already running.
                    context.stopService(audioServiceIntent)
                    context.startForegroundServiceSafely(audioServiceIntent)
                }
            }
        }
    }

    // The latest recording state, read by the lifecycle observer when the screen stops
    val audioState = remember { mutableStateOf<RecordingState>(RecordingState.IdleState) }.apply { value = voiceRecordingState }
    // The observer gets the State holder, not a value, so it reads the newest recording state at
    // onStop while being registered only once.
    DisposableEffect(Unit) {
        // Keeps recording and the audio service in step with the screen's lifecycle
        // (each onStop stops the audio service, whatever the recording state, and an active recording)
        val observer = AudioStopObserver(context, uiState, audioState)
        lifecycleOwner.lifecycle.addObserver(observer)
        // DisposableEffect must end with a DisposableEffectResult; this one removes the observer
        // when the screen leaves composition.
        LifecycleObserverRemover(lifecycleOwner, observer)
    }

    // Restart the blur animation whenever a new background image is picked
    LaunchedEffect(backgroundImage) {
        // A null image leaves the current blur progress untouched.
        if (backgroundImage == null) {
            return@LaunchedEffect
        }
        // Snapping to 0 restarts the whole reveal, including the still image spin, before a 50 ms
        // delay and the 1500 ms run.
        blurProgress.snapTo(0f)
        blurProgress.animateTo(1f, tween(1500, 50, LinearEasing))
        uiState.onSetBlurAnimationFinished(true)
    }

    // System back and the header's back button share onBack, so both step back through pages
    // before leaving.
    BackHandler(onBack = onBack)

    Box {
        // The blur modifier applies to the whole layer, so the photo, the still image and the
        // Lottie animation are blurred together.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .blur(blurRadius.dp),
            contentAlignment = Alignment.Center
        ) {
            // layer 1 images
            if (backgroundImage != null) {
                // The gradient joins the colour lists of all selected moods in order. It shows
                // behind the photo while it loads or where it is transparent.
                Image(
                    painter = rememberAsyncImagePainter(backgroundImage),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Brush.verticalGradient(selectedMoods.flatMap { it.moodCategory.colors })),
                    contentScale = ContentScale.Crop
                )
            } else {
                // This is a local copy for the smart cast.
                val currentMood = mood
                if (currentMood != null) {
                    // The still image exists only while there is no photo. It spins, zooms and
                    // fades out as blur progress rises.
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
                // still image fades out.
                LottieAnimation(
                    composition = compositionResult.value,
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(blurProgress.value),
                    iterations = LottieConstants.IterateForever,
                    contentScale = ContentScale.Crop
                )
            }
        }

        // imePadding shrinks this layer above the keyboard, while the blurred backdrop behind
        // keeps its full size.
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
                // With no primary mood, every page composes empty.
                if (currentMood != null) {
                    when (pages[page].ordinal) {
                        0 -> {
                            // Here SelectTagStep's onBackClick goes to onAddSecondMood and its
                            // onMoodSelected to onRemoveMood.
                            SelectTagStep(
                                mood = currentMood,
                                moods = listOfNotNull(currentMood, secondaryMood),
                                whatTags = whatTags,
                                whoTags = whoTags,
                                whereTags = whereTags,
                                modifier = Modifier
                                    .padding(horizontal = LocalSpacing.current.horizontalPadding)
                                    .fillMaxSize(),
                                selectedMood = secondaryMood,
                                onSelectTag = uiState.mutateTags,
                                onAddNewTag = uiState.onAddNewTag,
                                // the first commit's onEditMoodClick: the mood icon (one mood, "+" badge) adds a second mood
                                onBackClick = uiState.onAddSecondMood,
                                onMoodSelected = uiState.onRemoveMood,
                                onEditTagClick = uiState.onEditTagClick,
                                onNextClick = onNext
                            )
                        }

                        1 -> {
                            // Hiding the journal header also locks swiping, so an expanded editor
                            // cannot be dragged off the page.
                            CheckInJournalPage(
                                mood = currentMood,
                                note = note,
                                autoFocus = autoFocusJournal,
                                modifier = Modifier.fillMaxSize(),
                                backgroundImage = backgroundImage,
                                recordingState = voiceRecordingState,
                                playbackState = playbackState,
                                onNoteChange = uiState.onSetFeelingDescription,
                                onNoteFocusChange = uiState.onCheckInDescriptionStarted,
                                onAddPhoto = uiState.onSetBackgroundImage,
                                onDeletePhoto = uiState.onDeleteBackgroundImage,
                                onStartRecording = uiState.onStartRecording,
                                onStopRecording = uiState.onStopRecording,
                                onDeleteRecording = uiState.onDeleteRecording,
                                onPlayRecording = uiState.onUpdatePlaybackState,
                                onSeekRecording = uiState.onUpdateAudioProgress,
                                onNextClick = onNext,
                                onHeaderVisibilityChange = { visible: Boolean ->
                                    showHeader = visible
                                    isPagerScrollEnabled = visible
                                },
                            )
                        }

                        2 -> {
                            // The health step has no onNext; its next action saves the check-in
                            // through onSaveCheckIn.
                            HealthCheckInStep(
                                data = weatherInfo,
                                trackSleep = trackSleep,
                                trackWeather = trackWeather,
                                trackExercise = trackExercise,
                                modifier = Modifier.fillMaxSize(),
                                trackSteps = trackSteps,
                                stepCount = steps,
                                createdAt = checkInDateTime,
                                exerciseMinutes = exerciseMinutes,
                                sleepHours = sleepMinutes,
                                moodCategory = currentMood.moodCategory,
                                sharedWithCount = sharedWithCount,
                                sharingPreferences = sharingPreferences,
                                showShareButton = isSharingEnabled,
                                onHelpClick = uiState.onCheckInSettingsClick,
                                onNextClick = uiState.onSaveCheckIn,
                                mutateCheckInDate = uiState.mutateCheckInDate,
                                mutateCheckInHealthValue = uiState.mutateCheckInHealth,
                                onEditMode = { editing: Boolean ->
                                    showHeader = !editing
                                    isPagerScrollEnabled = !editing
                                },
                                onRequestWeatherData = uiState.onRequestWeatherData,
                                onSaveWeatherInfo = uiState.mutateWeatherInfo,
                                onSharePreferencesClicked = uiState.onSharePreferencesClicked
                            )
                        }

                        else -> {
                        }
                    }
                }
            }

            // Drawn after the pager in the same Box, so it sits on top of the page content, pinned
            // to the top under the status bar.
            if (showHeader) {
                CheckInFlowHeader(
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
}

/** The back button and one dot per page of the flow, the current page's dot lit. */
@Composable
private fun CheckInFlowHeader(pagerState: PagerState, modifier: Modifier, onBackClick: () -> Unit) {
    Row(
        modifier.padding(horizontal = LocalSpacing.current.horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BackButton(onClick = onBackClick)
        // One dot per page from the pager's count. On page 1 of three, dots 0 and 2 draw primary
        // text at 30% alpha and dot 1 at full.
        repeat(pagerState.pageCount) { page ->
            val color = if (page == pagerState.currentPage) LocalAppColorPalette.current.primaryText
            else LocalAppColorPalette.current.primaryText.copy(alpha = 0.3f)
            Box(Modifier.size(8.dp).background(color, CircleShape))
        }
    }
}

/**
 * By default the view model comes from hiltViewModel(). Its uiState drives the content, and the
 * same model and navController go to handleNavigation.
 */
@Composable
fun IxmeRenDestination(
    navController: NavHostController,
    model: IxmeRenViewModel = hiltViewModel(),
) {
    IxmeRenContent(uiState = model.uiState)
    handleNavigation(model, navController)
}
