/*
 * Wraps a switch callback: each toggle calls triggerHapticFeedback with the context and stored
 * flag, then forwards the new state.
 */
package app.selection

import android.content.Context
import app.util.triggerHapticFeedback

internal class CheckedChangeListener(
    val context: Context,
    val checked: Boolean,
    val onUpdateState: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        triggerHapticFeedback(context, checked)
        onUpdateState(it)
    }
}
