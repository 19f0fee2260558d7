package app.minotix

/** The side an insight card's first check-in card starts on; the next ones alternate. */
enum class Direction { LEFT, RIGHT }

/**
 * How one check-in card of an insight drifts: the ellipse it travels (radii in dp), how strongly it
 * rocks and bounces (0..1) and the ellipse's tilt in degrees.
 */
data class SpotShape(
    val xRadius: Float,
    val yRadius: Float,
    val intensity: Float,
    val tiltDegrees: Float,
)
