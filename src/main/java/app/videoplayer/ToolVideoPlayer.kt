/*
 * Shows a Media3 player through an embedded PlayerView with no built-in controls, and covers it
 * with a solid panel until playback has been running briefly. A VideoPlayerListener stays attached
 * for as long as this composable uses the same player, and a new one replaces it when the player
 * changes. It relays end, playback, error and media-item events to the optional callbacks, and it
 * clears the shared isPlaying state that removes the cover.
 */
package app.videoplayer

import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import app.theme.MoodPalette
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.MediaItem

@Composable
fun ToolVideoPlayer(
  player: Player,
  modifier: Modifier,
  onEnded: (() -> Unit)?,
  onPlayingChanged: (() -> Unit)?,
  onError: ((PlaybackException) -> Unit)?,
  onPositionChanged: ((MediaItem) -> Unit)?,
  listenerFactory: (() -> Player.Listener)?,
) {
  val coroutineScope = rememberCoroutineScope()
  // Starts true so the cover shows from the first frame, and only the listener ever sets it to
  // false.
  val isPlaying = remember { mutableStateOf(true) }
  DisposableEffect(player) {
    val listener =
      VideoPlayerListener(
        onEnded,
        coroutineScope,
        onPlayingChanged,
        isPlaying,
        onError,
        onPositionChanged,
      )
    player.addListener(listener)
    // Detaching on dispose or on a player change stops an old listener from writing to this
    // composition's state.
    onDispose { player.removeListener(listener) }
  }
  Box(modifier) {
    AndroidView(
      factory = { context ->
        PlayerView(context, null).apply {
          player.let { this.player = it }
          // RESIZE_MODE_FIT scales the video so the whole frame stays visible with its aspect
          // ratio kept.
          resizeMode = androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
          layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
          useController = false
        }
      },
      modifier = Modifier.fillMaxSize(),
    )
    // Cover the player until playback has been running for a moment
    if (isPlaying.value) {
      // It is drawn after the AndroidView in the same Box, so it sits on top of the video surface.
      Box(Modifier.fillMaxSize().background(MoodPalette.Slate, RectangleShape))
    }
  }
}
