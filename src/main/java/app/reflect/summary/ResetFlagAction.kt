/*
 * Clears the shared visible flag; TopBarContent passes it as the dropdown's reset callback.
 */
package app.reflect.summary

import androidx.compose.runtime.MutableState

class ResetFlagAction(
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
