/*
 * Renders the mood check-in step. The screen passes its view model's actions to the content as UI
 * state and hands navigation to handleNavigation. The content collects the mood, note, background
 * image, recording and playback flows lifecycle-aware. A progress animation, started once on
 * entry, drives the rotation, scale and padding of a faded mood image drawn behind
 * MoodCheckInCard. The card's expanded callback hides or shows the top bar.
 */
package checkin

import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.util.lerp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel
import app.animation.AnimationStatus
import app.animation.rememberProgressAnimation
import app.checkin.MoodCheckInCard
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimensions
import app.telviren.ui.AppIcon
import androidx.lifecycle.compose.collectAsStateWithLifecycle as observeState
import android.net.Uri
import app.checkin.recordvoice.AudioPlaybackState
import app.checkin.recordvoice.RecordingState
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.Mood

val MoodImageSize: Dp = 200.dp

@Composable
fun Step4CheckInScreen(
    navController: NavController,
    viewModel: Step4CheckInInViewModel = hiltViewModel(),
) {
    Step4CheckInContent(viewModel.actions)

    handleNavigation(viewModel, navController)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step4CheckInContent(uiState: Step4CheckInUiState) {
    val startPadding = LocalDimensions.current.paddingLarge

    // Each flow is cast to StateFlow before collection; a property that is not one throws
    // ClassCastException at this line.
    val mood by (uiState.mood as StateFlow<Mood?>).observeState()
    val note by (uiState.description as StateFlow<String>).observeState()
    val backgroundImage by (uiState.backgroundImage as StateFlow<Uri?>).observeState()
    val recordingState by (uiState.voiceRecordingState as StateFlow<RecordingState>).observeState()
    val playerState by (uiState.audioPlaybackState as StateFlow<AudioPlaybackState>).observeState()
    // Playback progress lives only here: the card writes it through onProgressChange, and remember
    // keeps it across recompositions but not after this composable leaves composition.
    var progress by remember { mutableStateOf(0f) }

    // Drives the mood image's rotation, scale and padding.
    val moodAnimation = rememberProgressAnimation(1500, 0, LinearEasing)
    // Reads IDLE until the status flow emits.
    val animationStatus by moodAnimation.status.collectAsState(AnimationStatus.IDLE)
    val animatedValue = moodAnimation.animatable.value
    // Rotation finishes at one third of the animation: at animatedValue 0.2 the factor is 0.6,
    // giving -108 degrees, and from 1/3 on it holds at -180.
    val rotation = lerp(0f, -180f, (animatedValue * 3f).coerceAtMost(1f))
    // Scale finishes at 0.8: at 0.4 the factor is 0.5, so scale is 1.1.
    val scale = lerp(1f, 1.2f, (animatedValue * 1.25f).coerceAtMost(1f))
    // Unlike rotation and scale, padding grows over the whole animation range.
    val moodPadding = lerp(startPadding, LocalDimensions.current.paddingXLarge, animatedValue)

    // Keyed on Unit, so the animation starts once on entering composition and is not restarted by
    // recomposition.
    LaunchedEffect(Unit) {
        moodAnimation.start(null)
    }

    var showTopBar by remember { mutableStateOf(true) }


    Box(modifier = Modifier.fillMaxSize()) {
        // Until the mood flow emits a non-null mood, the box stays empty, so neither the card nor
        // the back button is shown.
        mood?.let { currentMood ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(moodPadding),
                contentAlignment = Alignment.Center,
            ) {
                // Drawn before the card, so it sits beneath it; graphicsLayer applies rotation and
                // scale at draw time without changing the layout size.
                Image(
                    painter = painterResource(currentMood.stillDrawableRes()),
                    contentDescription = null,
                    modifier = Modifier
                        .size(MoodImageSize)
                        .graphicsLayer {
                            rotationZ = rotation
                            scaleX = scale
                            scaleY = scale
                        }
                        .alpha(0.5f),
                    alignment = Alignment.Center,
                )
            }

            // The card's flag turns true only when the animation reports COMPLETED; play and pause
            // share onUpdatePlaybackState, and skip uses the same onNavBackClick as the back icon.
            MoodCheckInCard(
                currentMood,
                note,
                animationStatus == AnimationStatus.COMPLETED,
                Modifier.fillMaxSize(),
                false,
                backgroundImage = backgroundImage,
                recordingState = recordingState,
                playerState = playerState,
                progress = progress,
                tags = emptyList(),
                onNoteChange = uiState.mutateDescription::invoke,
                onProgressChange = { progress = it },
                onStartRecording = uiState.onStartRecording::invoke,
                onExpandedChange = { showTopBar = !it },
                onStopRecording = uiState.onStopRecording::invoke,
                onPlay = uiState.onUpdatePlaybackState::invoke,
                onPause = uiState.onUpdatePlaybackState::invoke,
                onSeek = { uiState.onUpdateAudioProgress(it) },
                onDeleteRecording = uiState.onDeleteRecording::invoke,
                onSetBackgroundImage = uiState.onSetBackgroundImage::invoke,
                onRemoveImage = uiState.onRemoveImage::invoke,
                onSave = uiState.onSaveBtnClick::invoke,
                onSkip = uiState.onNavBackClick::invoke,
            )

            // Drawn last, so it overlays the card; it is hidden while the card reports itself
            // expanded.
            if (showTopBar) {
                TopAppBar(
                    title = {},
                    modifier = Modifier
                        .statusBarsPadding()
                        .fillMaxWidth()
                        .height(LocalDimensions.current.topBarHeight),
                    navigationIcon = {
                        AppIcon(2131232045, LocalColors.current.textPrimary, onClick = uiState.onNavBackClick::invoke)
                    },
                    actions = {},
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = LocalColors.current.background,
                        scrolledContainerColor = LocalColors.current.surface,
                    ),
                )
            }
        }
    }
}
