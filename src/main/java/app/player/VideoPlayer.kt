/*
 * Shows a Player inside Compose. It inflates a layout, configures the PlayerView found in it and
 * hosts that view through AndroidView. A listener bridges the player's start, end and error events
 * to the optional callbacks while the composable stays in composition.
 */
package app.player

import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import org.lanmenia.telviren.R

@Composable
fun VideoPlayer(
    mediaPlayer: Player,
    modifier: Modifier = Modifier,
    onStart: (() -> Unit)? = null,
    onEnded: (() -> Unit)? = null,
    onError: (() -> Unit)? = null,
) {
    val context = LocalContext.current

    // Built once on first composition and reused on recompositions. apply returns the PlayerView
    // itself, so appView is that view, not the inflated root; the non-null assertion throws if the
    // layout lacks the id.
    val appView = remember {
        // Inflate the XML layout
        val inflatedLayout = View.inflate(context, R.layout.custom_player_view, null)
        // Find the PlayerView within the inflated layout
        val playerView = inflatedLayout.findViewById<PlayerView>(R.id.custom_tv_player_view)!!
        // Configure the PlayerView
        playerView.apply {
            player = mediaPlayer
            // Zoom mode fills the view and crops video that does not match its aspect ratio.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        }
    }
    // Keyed on Unit, so it runs once on entering composition, and onDispose removes the same
    // listener when VideoPlayer leaves.
    DisposableEffect(Unit) {
        val listener = PlayerEventListener(onEnded, onStart, onError)
        mediaPlayer.addListener(listener)
        onDispose {
            mediaPlayer.removeListener(listener)
        }
    }
    // The factory returns the remembered view instead of building a new one.
    AndroidView(
        factory = { appView },
        modifier = modifier
    )
}
