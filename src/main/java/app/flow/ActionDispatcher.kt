/*
 * Routes Registry option values to ScreenCallbacks; DELETE goes to the ActionCallback instead, and
 * any unmatched value does nothing.
 */
package app.flow

import androidx.compose.runtime.MutableState
import app.friendcode.dialog.ActionCallback

class ActionDispatcher(
    private val navigator: ActionCallback,
    private val callbacks: ScreenCallbacks,
    private val moodState: MutableState<CheckInAction>,
) : (Registry) -> Unit {
    override fun invoke(action: Registry) {
        when (action) {
            Registry.MENTAL_HEALTH_HOTLINES -> callbacks.onNavigateToMentalHotlines()
            // Regeneration reuses the mood held in moodState and passes true, while
            // SheetDismissHandler passes false to the same callback.
            Registry.REGENERATE -> callbacks.onRegenerateLastPrompt(moodState.value, true)
            Registry.FEEDBACK -> callbacks.onNavigateToFeedback()
            Registry.DELETE -> navigator.invoke()
            else -> {}
        }
    }
}
