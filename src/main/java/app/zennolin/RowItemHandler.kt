package app.zennolin

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** One haptic tick (when haptics are on), as each emotion of the step is counted in. */
class RowItemHandler(private val enabled: Boolean, private val hapticFeedback: HapticFeedback) : () -> Unit {
    override fun invoke() {
        if (enabled) hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }
}
