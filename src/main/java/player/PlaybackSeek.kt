package player

import app.playback.PlaybackController

/**
 * The run restarts at the step the audio jumped to: the step's progress starts again from zero and runs on
 * (a stop left standing would read as a run that ran out, and AutoAdvancingIndicator would move the pager on).
 */
fun PlaybackController.seekTo(positionMs: Long) {
    stop()
    start(null)
}
