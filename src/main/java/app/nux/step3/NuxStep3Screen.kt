/*
 * Shows NUX step 3, a clip played in a circle with a Continue button below it, and routes the
 * step's navigation. NuxStep3Screen hands the view model's ui state to the content and passes the
 * model to handleNavigation, which carries out its navigation events on the NavController. The
 * content reads the player from a StateFlow, draws the video once a player is present, and stops
 * that player when it leaves the composition or is replaced.
 */
package app.nux.step3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.nux.step7.ContentHeightDp
import app.player.VideoPlayer
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.ui.buttons.Button
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.nux.step3.NuxStep3ViewModel
import screens.nux.step3.NuxStep3UiState

/** NUX step 3: the packaged clip the view model plays, in the same circle as step 7, and Continue. */
@Composable
fun NuxStep3Screen(navController: NavController, model: NuxStep3ViewModel = hiltViewModel()) {
    // The view model's continueAction is itself the NuxStep3UiState that the content takes.
    NuxStep3ScreenContent(model.continueAction)
    // Runs the model's pending navigation events on navController, so Continue only needs to post
    // an event.
    handleNavigation(model, navController)
}

@Composable
fun NuxStep3ScreenContent(uiState: NuxStep3UiState) {
    // Collected as state, so a new player value recomposes the circle and restarts the effect
    // below.
    val mediaPlayer by uiState.mediaPlayer.collectAsState()
    // The player is shared with step 7: the clip stops when the step is left.
    DisposableEffect(mediaPlayer) {
        // The effect is keyed on the player instance, so when the flow emits a different player,
        // the old one is stopped before the new effect starts.
        onDispose { mediaPlayer?.stop() }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColorPalette.current.background)
            .navigationBarsPadding()
            .padding(LocalAppDimensions.current.screenPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A square of side ContentHeightDp, clipped to a circle so the video's corners are hidden.
        Box(
            modifier = Modifier
                .size(ContentHeightDp)
                .background(LocalAppColorPalette.current.background, CircleShape)
                .clip(CircleShape),
        ) {
            // Nothing is drawn while the player is null, but the box keeps its size so the button
            // does not move once playback starts.
            mediaPlayer?.let { player ->
                VideoPlayer(mediaPlayer = player, modifier = Modifier.size(ContentHeightDp).align(Alignment.Center))
            }
        }
        Spacer(Modifier.height(LocalAppDimensions.current.screenPadding))
        // The click goes straight to the ui state's onContinueClick.
        Button(text = stringResource(R.string.nux_continue), onClick = uiState.onContinueClick)
    }
}
