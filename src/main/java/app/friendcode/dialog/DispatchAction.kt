package app.friendcode.dialog

import app.checkin.MoodSelectStep
import app.friends.ViewModelActionFunction
import java.io.Serializable

/**
 * The types of target and arg must match kind. A mismatch throws ClassCastException when the
 * action is invoked.
 */
internal class DispatchAction(
    val kind: Int,
    val target: Any,
    val arg: Serializable
) : () -> Unit {
    override fun invoke() {
        // Kind 0 hides before running the step. Every other kind is treated as a string dispatch.
        when (kind) {
            // Hide the controller, then run the follow-up action
            0 -> {
                (target as ActionCallback).hide()
                (arg as MoodSelectStep).invoke()
            }
            // Pass the string argument on to the target function
            else -> {
                (target as ViewModelActionFunction).invoke(arg as String)
            }
        }
    }
}
