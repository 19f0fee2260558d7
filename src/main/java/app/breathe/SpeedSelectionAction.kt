/*
 * Steps the breathing speed through the cycle NORMAL, MEDIUM, FAST, DOUBLE and back to NORMAL,
 * then passes the next speed to the callback.
 */
package app.breathe

/**
 * Passes the breathing speed that follows [speed] to [onSpeedSelected].
 */
class SpeedSelectionAction(
    private val onSpeedSelected: (BreatheRequest) -> Unit,
    private val speed: BreatheRequest,
) : Function0<Unit> {

    /**
     * The when is used as a value, so it must cover every BreatheRequest case.
     */
    override fun invoke() {
        val mappedSpeed = when (speed) {
            BreatheRequest.NORMAL -> BreatheRequest.MEDIUM
            BreatheRequest.MEDIUM -> BreatheRequest.FAST
            BreatheRequest.FAST -> BreatheRequest.DOUBLE
            BreatheRequest.DOUBLE -> BreatheRequest.NORMAL
        }
        // For example, FAST passes DOUBLE, and DOUBLE wraps back to NORMAL.
        onSpeedSelected.invoke(mappedSpeed)
    }
}
