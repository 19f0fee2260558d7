package app.breathe

/**
 * Where a breathing practice was opened from, in the order the end of the practice goes back by:
 * the check-in home, the breathing exercises, the tools home.
 */
enum class BreatheOriginScreen {
    HOME,
    BREATH_DETAIL,
    TOOLS,
}
