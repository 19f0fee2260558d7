package app.player

/** How far a video played ([position]) out of its length ([duration]), in milliseconds. */
data class PlaybackPosition(val position: Long, val duration: Long) {
    val positionMs: Long get() = position
    val durationMs: Long get() = duration
}
