package app.breathe

/**
 * The pace of a breathing practice: the audio plays this much faster, and the practice holds as
 * many more breaths. Cycled NORMAL → MEDIUM → FAST → DOUBLE and stored by name in the settings.
 */
enum class BreatheRequest(val factor: Float, val label: String) {
    NORMAL(1.0f, "1x"),
    MEDIUM(1.25f, "1.25x"),
    FAST(1.5f, "1.5x"),
    DOUBLE(2.0f, "2x"),
}
