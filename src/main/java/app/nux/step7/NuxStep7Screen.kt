/*
 * Shows a screen that fades in, plays the view model's media player inside a circle, and navigates
 * on when playback ends or fails. NuxStep7Screen passes the view model's welcomeAction state to
 * the content composable. It then hands the model and NavController to handleNavigation. The
 * content collects the player flow and leaves the circle empty while the player is null.
 */
package app.nux.step7

import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette
import app.player.VideoPlayer
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import org.lanmenia.telviren.screens.nux.step7.NuxStep7ViewModel
import androidx.navigation.NavController

/**
 * Side length of both the circular container and the video player.
 */
val ContentHeightDp = 180.dp

@Composable
fun NuxStep7Screen(
    navController: NavController,
    model: NuxStep7ViewModel = hiltViewModel(),

) {
    NuxStep7ScreenContent(
        model.welcomeAction,
    )
    handleNavigation(model, navController)
}

@Composable
@Suppress("UnsafeOptInUsageError")
fun NuxStep7ScreenContent(
    uiState: NuxStep7UiState,

    ) {
    // Set up the animated alpha value
    val alpha = remember { Animatable(0f) }

    // Keyed on Unit, the fade runs once when the screen enters composition and does not restart on
    // recomposition.
    LaunchedEffect(Unit) {
        // The alpha rises linearly from 0 to 1, so it is 0.5 at 250 ms.
        alpha.animateTo(1f, animationSpec = tween(durationMillis = 500, easing = LinearEasing))
    }

    // Recomposes whenever the flow publishes a new player or null.
    val mediaPlayer by uiState.mediaPlayer.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColorPalette.current.background)
            .alpha(alpha.value),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Circular container for the video
        Box(
            modifier = Modifier
                .size(ContentHeightDp)
                .background(LocalAppColorPalette.current.background, CircleShape)
                .clip(CircleShape)
        ) {

            // Both the end of playback and a playback error call the same callback, so a failure
            // leads to the same navigation as completion.
            mediaPlayer?.let { player ->
                VideoPlayer(
                    mediaPlayer = player,
                    modifier = Modifier
                        .size(ContentHeightDp)
                        .align(Alignment.Center),
                    onEnded = {
                        uiState.onNavigateToWelcome()
                    },
                    onError = {
                        uiState.onNavigateToWelcome()
                    }
                )
            }

        }

    }
}
