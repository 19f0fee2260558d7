/*
 * Plays the current journey step's video and reports playback events back to the view model's UI
 * state. The destination obtains the view model through Hilt, renders the content from its uiState
 * and lets handleNavigation act on the navController. The content builds the video URL from a
 * string resource formatted with the step, keeps the screen on while it is shown, and hands the
 * player callbacks that pass the current position and duration.
 */
package journey

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.navigation.handleNavigation
import app.player.CustomVideoPlayer
import app.player.CustomVideoPlayerUIControllers
import app.player.VideoResource
import app.util.KeepScreenOn
import org.lanmenia.telviren.screens.home.journey.video.JourneyVideoViewModel
import androidx.navigation.NavController

@Composable
fun JourneyVideoContent(
    uiState: JourneyVideoUiState
) {
    val orientation = LocalConfiguration.current.orientation

    // The step is collected as state, so a step change recomposes with a new URL. It is
    // zero-padded to two digits, so step 3 becomes "03".
    val videoUrl = stringResource(
        2131821307,
        "%02d".format(
            uiState.step.collectAsState().value
        )
    )

    // The back gesture goes to the UI state's handler instead of the default back-stack pop.
    BackHandler(onBack = uiState.onBackPressGesture)

    // Keep screen on during video playback
    KeepScreenOn()

    // The play-speed icon slot calls onNavBackClick with position and duration, and passing a null
    // closeIconCallback supplies no close handler.
    CustomVideoPlayer(
        playerUIControllers = CustomVideoPlayerUIControllers(
            resource = VideoResource.UrlVideoResource(videoUrl),
            hideControlsControls = false,
            videoEndedCallback = { progress ->
                uiState.onVideoEnded(
                    progress.positionMs,
                    progress.durationMs
                )
            },
            closeIconCallback = null,
            playSpeedIconCallback = { progress ->
                uiState.onNavBackClick(
                    progress.positionMs,
                    progress.durationMs
                )
            },
            hideAttachedControls = remember(orientation) {
                { playerView: PlayerView, _: ExoPlayer ->
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // The callback is remembered per orientation, so it is rebuilt after
                        // rotation. Portrait zooms the video to fill the view, while other
                        // orientations keep the player's default resize mode.
                        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    }
                }
            }
        )
    )
}

@Composable
fun JourneyVideoDestination(
    navController: NavController,
    model: JourneyVideoViewModel = hiltViewModel()
) {
    JourneyVideoContent(
        uiState = model.uiState
    )
    model.handleNavigation(
        navController = navController
    )
}
