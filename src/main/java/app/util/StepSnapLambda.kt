/*
 * Chooses a snap target that moves [indexState] by at most one step per call, based on the offset
 * reported for the current index, and writes the result back.
 */
package app.util

import androidx.compose.runtime.MutableState
import ui.snapper.SnapperLayoutInfo

class StepSnapLambda(
    private val itemCount: Int,
    private val indexState: MutableState<Int>,
) : (SnapperLayoutInfo, Int, Int) -> Int {
    override fun invoke(info: SnapperLayoutInfo, currentItem: Int, velocity: Int): Int {
        val offset = info.itemIndexAt(indexState.value)
        val threshold = snapOffsetThreshold
        val snap = when {
            // An offset past the negative threshold moves forward and one past the positive
            // threshold moves back. The index stays within 0 to itemCount - 1, so stepping forward
            // from the last index leaves it unchanged.
            offset < -threshold -> {
                (indexState.value + 1).coerceAtMost(itemCount - 1)
            }

            offset > threshold -> {
                (indexState.value - 1).coerceAtLeast(0)
            }

            else -> {
                indexState.value
            }
        }
        indexState.value = snap
        return indexState.value
    }
}
