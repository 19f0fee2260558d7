/*
 * On a card tap, triggers haptic feedback using the flag, then passes the id to the state's
 * onSelect.
 */
package breathe.ui

import android.content.Context
import app.util.triggerHapticFeedback

class TextInputHandler(
    private val context: Context,
    private val shareEnabled: Boolean,
    private val state: BreatheUiState
) : (String) -> Unit {
    override fun invoke(name: String) {
        triggerHapticFeedback(context, shareEnabled)
        state.onSelect.invoke(name)

    }

}
