package app.data.converter

/**
 * Quadrant colour a list of moods can be narrowed to (see MoodCategory.toColor); NONE keeps every
 * mood.
 */
enum class ColorFilter {
    NONE,
    YELLOW,
    GREEN,
    BLUE,
    RED,
}
