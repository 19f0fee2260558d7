/*
 * Callback that hides a hint by setting its state false.
 */
package app.checkin2

import androidx.compose.runtime.MutableState

class HideHintAction(private val hintVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        hintVisible.value = false
    }

}
