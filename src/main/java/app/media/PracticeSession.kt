package app.media

/** How far a practice got: its length and the part played, in the same unit. */
data class PracticeSession(val durationMs: Long, val elapsedMs: Long)
