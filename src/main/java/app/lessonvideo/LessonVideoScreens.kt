/*
 * Hosts the lesson video screen. The destination obtains a Hilt view model, passes its
 * playbackTracker in as the UI state, and wires navigation through handleNavigation. The screen
 * collects the video URL and, once it is non-null, shows a full-size player. The player's back,
 * end and setup callbacks feed playback position and duration back into that state. The display is
 * kept on while the screen is composed.
 */
package app.lessonvideo

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.ui.AspectRatioFrameLayout
import app.navigation.handleNavigation
import app.navigationevent.NavigationEventEffect
import app.player.CustomVideoPlayer
import app.player.CustomVideoPlayerUIControllers
import app.player.VideoResource
import app.share.collectAsStateWithLifecycle
import app.util.KeepScreenOn
import org.lanmenia.telviren.screens.home.tools.learn.video.LessonVideoViewModel
import androidx.navigation.NavController

object LessonVideoScreens {
    @Composable
    fun LessonVideoDestination(
        navController: NavController,
        @Suppress("UNUSED_PARAMETER") model: LessonVideoViewModel
    ) {

        // The view model is resolved through Hilt, and its playbackTracker acts as the screen's
        // state.
        val viewModel: LessonVideoViewModel = hiltViewModel()
        val tracker = viewModel.playbackTracker

        LessonVideoScreen(
            uiState = tracker
        )
        handleNavigation(viewModel, navController)

    }


    @Composable
    fun LessonVideoScreen(
        uiState: LessonVideoUiState,
    ) {
        val configuration = LocalConfiguration.current
        val orientation = configuration.orientation
        // Until the flow yields a non-null URL, only the empty Box is drawn.
        val videoUrl by uiState.videoUrl.collectAsStateWithLifecycle()

        // System back reports position and duration as 0, unlike the player's own back button,
        // which passes real values.
        NavigationEventEffect(null) {
            uiState.onNavBackClick(0, 0)
        }

        KeepScreenOn()
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            videoUrl?.let {
                // The player is created only inside the let, so it appears once a URL exists.
                CustomVideoPlayer(
                    modifier = Modifier.fillMaxSize(),
                    playerUIControllers = CustomVideoPlayerUIControllers(
                        resourceData = VideoResource.UrlVideoResource(it.toString()),
                        soundControl = false,
                        onBack = { (currentPositionInMillis, durationInMillis) ->
                            uiState.onNavBackClick(
                                currentPositionInMillis, durationInMillis
                            )
                        },
                        onVideoEnded = { (currentPositionInMillis, durationInMillis) ->
                            uiState.onVideoEnded(
                                currentPositionInMillis, durationInMillis
                            )
                        },
                        onCustomVideoPlayer = { playerView, _ ->
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                // Zoom fills the view by cropping and applies only in portrait.
                                // Other orientations keep the player's default resize mode.
                                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                            }
                        },
                    ),
                )
            }
        }
    }
}
