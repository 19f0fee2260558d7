/*
 * Callable that hides a shared visibility flag by setting it false.
 */
package app.dallatix

import androidx.compose.runtime.MutableState

class ResetStateAction(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
