/*
 * Plays a video whose URL comes from a UI state object, drawn over the theme background, and keeps
 * the screen awake while shown. The screen composable passes the view model's videoController in
 * as that state, then hands the view model and NavController to handleNavigation. Until the URL is
 * non-null, only the empty background is drawn.
 */
package app.prisator

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette as LocalPalette
import app.util.KeepScreenOn
import app.video.VideoPlayer
import app.video.VideoPlayerConfig
import app.video.VideoSource
import org.lanmenia.telviren.screens.onboarding.step9regulate.video.Step9PrisaTorViewModel

@Composable
fun Step9PrisaTorContent(uiState: PrisaTorUiState) {
    val orientation = LocalConfiguration.current.orientation
    // collectAsState recomposes this content each time the URL changes, so the player appears as
    // soon as the value becomes non-null.
    val videoUrl by uiState.videoUrl.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalPalette.current.background, RectangleShape)
    ) {
        KeepScreenOn()

        // Copied to a local because a delegated property cannot be smart-cast to non-null.
        val url = videoUrl
        if (url != null) {
            // Keyed on orientation so that a rotation builds a new lambda that reads the current
            // value; in landscape the player's resize mode is left untouched.
            val configurePlayerView = remember(orientation) {
                { playerView: PlayerView, _: ExoPlayer ->
                    // In portrait the video fills the screen.
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    }
                }
            }
            // Of the positional callbacks, the first calls onFinished and the next two both call
            // onExit.
            VideoPlayer(
                config = VideoPlayerConfig(
                    VideoSource.Url(url),
                    false,
                    { uiState.onFinished() },
                    { uiState.onExit() },
                    { uiState.onExit() },
                    configurePlayerView,
                ),
            )
        }
    }
}

@Composable
fun Step9PrisaTorScreen(
    navController: NavController,
    viewModel: Step9PrisaTorViewModel = hiltViewModel(),
) {
    Step9PrisaTorContent(viewModel.videoController)
    handleNavigation(viewModel, navController)
}
