package feedback

import androidx.compose.runtime.Stable
import app.friendcode.dialog.ActionCallback

/**
 * The feedback asked for at the end of a tool. [showError] tells the user that the feedback email
 * could not be sent (no email app took it): it opens [errorDialog], which the screen shows.
 */
@Stable
class FeedbackController(val errorDialog: ActionCallback = ActionCallback()) {

    fun showError() {
        errorDialog.show()
    }
}
