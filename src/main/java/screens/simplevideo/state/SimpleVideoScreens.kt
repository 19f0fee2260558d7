/*
 * Shows one video full screen. The destination passes the view model's navigationHandler to the
 * screen as its ui state and hands the view model, with the controller, to handleNavigation. The
 * screen collects the player flow, keeps the screen on while composed, and draws the player on
 * black once the player is set. A close button at the top start, below the status bar, calls
 * onNavBackClick.
 */
package screens.simplevideo.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.media3.common.Player
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.player.VideoPlayer
import app.share.collectAsStateWithLifecycle
import app.theme.LocalAppDimensions
import app.ui.buttons.IconTextButton
import app.util.KeepScreenOn
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.simplevideo.SimpleVideoViewModel

/** The full-screen video (route "simpleVideo/{videoUri}", e.g. a help page's video). */
object SimpleVideoScreens {
    @Composable
    fun SimpleVideoDestination(
        navController: NavController,
        model: SimpleVideoViewModel,
    ) {
        SimpleVideoScreen(model.navigationHandler)
        handleNavigation(model, navController)
    }

    /** The player fills the screen (it loops); the close button leaves. */
    @Composable
    fun SimpleVideoScreen(uiState: SimpleVideoUiState) {
        // mediaPlayer is read as a flow of a nullable Player; a null value means nothing is drawn
        // yet.
        @Suppress("UNCHECKED_CAST")
        val player by (uiState.mediaPlayer as StateFlow<Player?>).collectAsStateWithLifecycle()
        KeepScreenOn()
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            // Until the flow holds a player, only the black background and the close button show.
            player?.let { VideoPlayer(mediaPlayer = it, modifier = Modifier.fillMaxSize()) }
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(LocalAppDimensions.current.edgePadding)
            ) {
                // The lambda reads onNavBackClick when tapped, not when composed.
                IconTextButton(iconRes = R.drawable.ic_close_x, onClick = { uiState.onNavBackClick.invoke() })
            }
        }
    }
}
