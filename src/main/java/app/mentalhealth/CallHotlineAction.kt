/*
 * Click handler that fires haptic feedback, passing along its boolean flag, and then shows the
 * dialog held by the callback.
 */
package app.mentalhealth

import app.friendcode.dialog.ActionCallback
import app.util.triggerHapticFeedback
import android.content.Context

class CallHotlineAction(private val context: Context, private val canCall: Boolean, private val dismissAction: ActionCallback) : () -> Unit {
    override fun invoke() {
        context.triggerHapticFeedback(canCall)
        dismissAction.show()
    }
}
