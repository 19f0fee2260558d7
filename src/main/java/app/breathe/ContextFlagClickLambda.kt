/*
 * Sets the given state to shown, then triggers haptic feedback using the flag fixed at
 * construction, in that order on every click.
 */
package app.breathe

import android.content.Context
import androidx.compose.runtime.MutableState
import app.util.triggerHapticFeedback

class ContextFlagClickLambda(
    private val context: Context,
    private val enabled: Boolean,
    private val isShown: MutableState<Boolean>) : Function0<Unit> {

    override fun invoke() {
        isShown.value = true
        context.triggerHapticFeedback(enabled)
    }
}
