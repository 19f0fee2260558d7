package app.playback

/** Where a PlaybackController's timed run is: not started, running, paused, or run out / stopped. */
enum class PlaybackStatus {
    IDLE,
    PLAYING,
    PAUSED,
    STOPPED,
}
