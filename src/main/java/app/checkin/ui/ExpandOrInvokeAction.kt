package app.checkin.ui

import androidx.compose.runtime.MutableState

/**
 * Expands the list on the first click when there is something to show; otherwise runs [onInvoke].
 */
class ExpandOrInvokeAction(
    private val items: List<*>,
    private val onInvoke: () -> Unit,
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Once expanded, or with nothing to reveal, every click runs onInvoke instead.
        if (!expandedState.value && items.isNotEmpty()) {
            expandedState.value = true
        } else {
            onInvoke()
        }
    }
}
