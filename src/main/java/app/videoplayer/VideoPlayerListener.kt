package app.videoplayer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import n4.D_2
import n4.F_2
import n4.v_2

/**
 * Every callback is optional; a null one is simply skipped.
 */
internal class VideoPlayerListener(
  private val onEnded: (() -> Unit)?,
  private val scope: CoroutineScope,
  private val onPlayingChanged: (() -> Unit)?,
  private val playingState: MutableState<Boolean>,
  private val onError: ((D_2) -> Unit)?,
  private val onPositionChanged: ((v_2) -> Unit)?,
) : F_2.c_2 {
  /**
   * Waits 250 ms after playback starts before clearing playingState. Pausing never sets it back,
   * so the cover is hidden only once.
   */
  override fun u0(isPlaying: Boolean) {
    if (isPlaying)
      scope.launch {
        delay(250)
        playingState.value = false
        onPlayingChanged?.invoke()
      }
  }

  override fun u(state: Int) {
    // 4: playback has ended
    if (state == 4) onEnded?.invoke()
  }

  override fun p0(eventTime: Int, position: v_2) {
    onPositionChanged?.invoke(position)
  }

  override fun i(error: D_2) {
    onError?.invoke(error)
  }
}
