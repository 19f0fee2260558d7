package app.data.converter

/**
 * The kind of a suggested tool in the suggestions file ("breathing", "video/movement",
 * "interactive", anything else). Suggestions are ordered by kind, per mood quadrant.
 */
enum class SuggestionType {
    BREATHING,
    VIDEO_MOVEMENT,
    INTERACTIVE,
    VIDEO_DEFAULT,
}
