package app.playback

/** Where a PlaybackController's timed run is: not started, running, paused, or run out / stopped. */
enum class PlaybackStatus {
    IDLE,
    PLAYING,
    PAUSED,
    STOPPED,
}

/** The statuses under the names AutoAdvancingIndicator gives its phases (running, paused, run out). */
object PlaybackState {
    val IDLE = PlaybackStatus.IDLE
    val PHASE_ONE = PlaybackStatus.PLAYING
    val PHASE_TWO = PlaybackStatus.PAUSED
    val ADVANCE = PlaybackStatus.STOPPED
}
