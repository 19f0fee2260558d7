/*
 * Click callback that inverts the shared boolean state, so true becomes false and false becomes
 * true, and then sets the helper's d field to true.
 */
package app.player

import androidx.compose.runtime.MutableState

public class ToggleAction(
    private val checkedState: MutableState<Boolean>,
    private val helper: a2.m_2,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            checkedState.value = !(checkedState.value)
            helper.d = true
        } else {
            checkedState.value = !(checkedState.value)
            helper.d = true
        }
    }
}
