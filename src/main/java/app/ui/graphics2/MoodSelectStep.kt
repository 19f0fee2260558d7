package app.ui.graphics2

/** The two steps of picking a mood: first a quadrant (category), then a mood in its grid. */
enum class MoodSelectStep { CATEGORY, MOOD_SELECT }
