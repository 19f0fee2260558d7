package app.async

/**
 * Maps [value], the progress (0..1) of a [motionDuration] ms timeline, onto the window from [start] to
 * [end] ms: 0 before the window, 1 after it, linear in between. Used by the NUX animations.
 */
fun fractionInRange(start: Long, end: Long, value: Float, motionDuration: Long): Float {
    val tStart = start / motionDuration.toFloat()
    val tEnd = end / motionDuration.toFloat()
    return when {
        value in tStart..tEnd -> (value - tStart) / (tEnd - tStart).coerceAtLeast(0.01f)
        value < tStart -> 0f
        else -> 1f
    }
}
