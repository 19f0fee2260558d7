/*
 * A callable that collapses the sheet by setting its expanded state to false, then calls
 * onDismiss.
 */
package app.analyze

import androidx.compose.runtime.MutableState

private class DismissSheetAction(
    private val expandedState: MutableState<Boolean>,
    private val onDismiss: () -> Unit
) : () -> Unit{
    override fun invoke() {
        expandedState.value = false
        onDismiss()
    }
}
