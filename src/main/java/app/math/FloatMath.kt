package app.math

import kotlin.math.roundToInt

/** Linear interpolation of the shared-element transition (app/util/SharedTransitionAnimations.kt). */
object FloatMath {
    /** [start] at fraction 0, [stop] at fraction 1. */
    fun lerp(start: Float, stop: Float, fraction: Float): Float = start + (stop - start) * fraction

    /** [start] at fraction 0, [stop] at fraction 1, rounded to the nearest pixel. */
    fun lerpInt(fraction: Float, start: Int, stop: Int): Int = start + ((stop - start) * fraction).roundToInt()
}
