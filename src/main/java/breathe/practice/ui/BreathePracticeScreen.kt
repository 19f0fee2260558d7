/*
 * Shows a running breathing practice with a play/pause toggle, an end button while playing, the
 * exercise picture and title, and a rating bottom sheet. It reads the current tool and the media
 * player from uiState flows and keeps local flags for playing, finished, error, hidden controls
 * and the session. A Player.Listener, registered for as long as each player instance lasts,
 * updates those flags. On each clip change it records the item count and index, then passes the
 * item to MediaEventVibrator along with the finished flag, and that flag opening up brings up the
 * rating sheet. User actions go through one remembered callbacks object into uiState's logging,
 * rating and finishing calls.
 */
package breathe.practice.ui

import android.os.Vibrator
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.briralin.bookmark.FeedbackOption
import app.friendcode.dialog.rememberActionCallback
import app.media.PracticeSession
import app.friendcode.dialog.showDialog
import org.lanmenia.telviren.R
import app.screens.toolbox.HomeTool
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import breathepractice.PracticeUiState
import app.util.KeepScreenOn
import app.util.LocalHapticFeedbackEnabled
import app.theme.BreatheBackground
import app.theme.LocalAppDimensions
import app.telviren.ui.StepperWithTitle as ScreenWithTopBar
import app.ui.bottomsheet.BottomSheetHelper
import app.ui.buttons.IconTextButton
import app.navigation.handleNavigation
import org.lanmenia.telviren.screens.home.tools.breathe.practice.BreathePracticeViewModel
import androidx.compose.foundation.layout.safeDrawingPadding
import app.ui.bottomsheet.rememberBottomSheetController

@Composable
fun BreathePracticeContent(
    uiState: PracticeUiState
) {
    val context = LocalContext.current
    // Haptics run only when both the app-wide setting and this practice's own flag are on.
    val hapticFeedbackEnabled = LocalHapticFeedbackEnabled.current && uiState.hapticFeedbackEnabled
    val toolInfo = uiState.currentPractice.collectAsStateWithLifecycle()
    val player by uiState.playerState.collectAsStateWithLifecycle()
    // Stays null until the first clip transition; until then the end button reports 0L for both
    // duration and elapsed time.
    val session = remember { mutableStateOf<PracticeSession?>(null) }
    val practice = remember { mutableStateOf<HomeTool.BreatheTool?>(null) }
    // After each successful composition, the latest tool is copied into a stable state holder. The
    // listener helpers read that holder, so they see the current tool without the player effect
    // restarting.
    SideEffect { practice.value = toolInfo.value }

    val isMediaPlaying = remember { mutableStateOf(false) }
    val isFinished = remember { mutableStateOf(false) }
    val hasError = remember { mutableStateOf(false) }

    val shouldHideControls = remember { mutableStateOf(false) }
    val feedbackDialogState = rememberActionCallback()

    val bottomSheetController = rememberBottomSheetController()

    // Keyed on the finished flag: the rating sheet comes up once the outro starts.
    LaunchedEffect(isFinished.value) {
        if (isFinished.value) {
            bottomSheetController.show()
        }
    }

    val vibrator = remember {
        context.getSystemService(Vibrator::class.java)!!
    }

    // The callbacks object is rebuilt when uiState or player changes, so the toggle always acts on
    // the current player; with a null player the toggle does nothing.
    val callbacks = remember(uiState, player) {
        object : BreathePracticeCallbacks {
            override fun onTogglePlayback() {
                player?.let { if (it.isPlaying) it.pause() else it.play() }
            }

            override fun onPracticeEnd(durationMs: Long, elapsedMs: Long) = uiState.logCancelled(durationMs, elapsedMs)

            override fun onFeedbackOption(option: FeedbackOption) {
                uiState.ratePractice(option)
                // A NOT_HELPFUL rating is recorded but leaves the practice open; any other option
                // also finishes it.
                if (option != FeedbackOption.NOT_HELPFUL) uiState.finishPractice()
            }

            override fun onOutroStart() = uiState.logCompleted()
        }
    }

    KeepScreenOn()

    // The player reports its playing state, each new clip (for the vibration) and errors while
    // this screen shows it.
    DisposableEffect(player) {
        // The player is captured so that onDispose removes the listener from the same instance it
        // was added to, even after player has changed. The listener keeps the callbacks and haptic
        // setting it was built with until player changes.
        val current = player
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                isMediaPlaying.value = isPlaying
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                // For example, a player with 5 items that moves to index 2 stores
                // PracticeSession(5, 2).
                current?.let { session.value = PracticeSession(it.mediaItemCount.toLong(), it.currentMediaItemIndex.toLong()) }
                MediaEventVibrator(callbacks, hapticFeedbackEnabled, isFinished, practice, context, vibrator)(mediaItem)
            }

            override fun onPlayerError(error: PlaybackException) {
                PracticeErrorHandler(practice, hasError)(error)
            }
        }
        current?.addListener(listener)
        onDispose { current?.removeListener(listener) }
    }

    BackHandler {
        // Back is caught here and runs the same toggle action as the navigation icon, so the back
        // gesture does not leave the screen on its own.
        PracticeToggleAction(isMediaPlaying, session, callbacks, vibrator)()
    }

    ScreenWithTopBar(
        modifier = Modifier.safeDrawingPadding(),
        backgroundColor = BreatheBackground,
        topBarColor = BreatheBackground,
        navigationIcon = {
            IconTextButton(
                iconRes = if (isMediaPlaying.value) 2131232194 else 2131232045,
                text = stringResource(if (isMediaPlaying.value) 2131821630 else 2131820655),
                onClick = PracticeToggleAction(isMediaPlaying, session, callbacks, vibrator)
            )
        },
        actions = {
            if (isMediaPlaying.value) {
                // The end button appears only while media plays. It first stops any running
                // vibration, then logs a cancellation with the session's times.
                IconTextButton(
                    iconRes = 2131232075,
                    text = stringResource(2131821102),
                    onClick = {
                        vibrator.cancel()
                        callbacks.onPracticeEnd(session.value?.durationMs ?: 0L, session.value?.elapsedMs ?: 0L)
                    }
                )
            }
        },
        content = { paddingValues ->
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                // The exercise shows once it has loaded; until then the box stays empty.
                toolInfo.value?.let { tool ->
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter = painterResource(tool.type.thumbnailRes),
                            contentDescription = null,
                            modifier = Modifier.size(BreathCircleSize).scale(if (isMediaPlaying.value) 1f else 0.8f),
                        )
                        Text(
                            text = tool.title,
                            color = LocalAppColorPalette.current.textPrimary,
                            style = LocalTypography.current.title,
                        )
                    }
                }
            }
        }
    )

    BottomSheetHelper.BottomSheet(
        controller = bottomSheetController,
    ) {
            // Before the tool has loaded, the sheet shows an empty practice name.
            val title = toolInfo.value?.title ?: ""
            val dimens = LocalAppDimensions.current
            // shouldHideControls goes to FeedbackOptionHandler together with the sheet controller
            // and callbacks, and also drives the section's loading state.
            FeedbackSection(
                practiceName = title,
                modifier = Modifier
                    .padding(horizontal = dimens.screenPadding, vertical = dimens.sectionSpacing)
                    .fillMaxWidth(),
                showLoading = shouldHideControls.value,
                feedbackHandler = FeedbackOptionHandler(bottomSheetController, callbacks, shouldHideControls),
                emailHandler = SendFeedbackEmailAction(context, feedbackDialogState)
            )
    }

    // No email app took the feedback: say so, then leave the practice.
    showDialog(
        controller = feedbackDialogState,
        message = stringResource(R.string.choose_mail),
        description = null,
        positiveButtonText = stringResource(R.string.close),
        onPositiveButtonClick = {
            feedbackDialogState.dismiss()
            uiState.navigateBack()
        },
        onDismissRequest = feedbackDialogState::dismiss,
    )
}

/** The size of the breathing picture in the middle of the practice. */
val BreathCircleSize = 220.dp

@Composable
fun BreathePracticeNavigation(navController: NavController, viewModel: BreathePracticeViewModel = hiltViewModel()) {
    BreathePracticeContent(uiState = viewModel.uiState)

    // Called on every composition after the content, this links the view model's navigation events
    // to navController.
    handleNavigation(viewModel, navController)
}
