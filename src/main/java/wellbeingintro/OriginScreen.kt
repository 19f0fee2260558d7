package wellbeingintro

/** Where the wellbeing survey was opened from (the intro's "originScreen" argument). */
enum class OriginScreen {
    SETTINGS,
    ANALYZE,
}
