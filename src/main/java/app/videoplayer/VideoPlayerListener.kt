/*
 * Relays Media3 player events to optional callbacks. Once playback starts, it clears a shared
 * Compose flag after 250 ms so that a cover can be hidden.
 */
package app.videoplayer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.MediaItem

internal class VideoPlayerListener(
  private val onEnded: (() -> Unit)?,
  private val scope: CoroutineScope,
  private val onPlayingChanged: (() -> Unit)?,
  private val playingState: MutableState<Boolean>,
  private val onError: ((PlaybackException) -> Unit)?,
  private val onPositionChanged: ((MediaItem) -> Unit)?,
) : Player.Listener {
  override fun onIsPlayingChanged(isPlaying: Boolean) {
    if (isPlaying)
      // Only the change to playing is handled, and pausing never sets the state back to true.
      scope.launch {
        delay(250)
        playingState.value = false
        onPlayingChanged?.invoke()
      }
  }

  override fun onPlaybackStateChanged(state: Int) {
    // 4: playback has ended
    if (state == 4) onEnded?.invoke()
  }

  override fun onMediaItemTransition(position: MediaItem?, eventTime: Int) {
    // A null item is skipped, so the callback always receives a non-null MediaItem.
    if (position != null) onPositionChanged?.invoke(position)
  }

  override fun onPlayerError(error: PlaybackException) {
    onError?.invoke(error)
  }
}
