/*
 * Handles a picked feedback option by keeping the sheet open for a follow-up, or closing it, and
 * then reporting the option.
 */
package breathe.practice.ui

import androidx.compose.runtime.MutableState
import app.briralin.bookmark.FeedbackOption
import app.ui.bottomsheet.BottomSheetController

class FeedbackOptionHandler(
    private val onClose: BottomSheetController,
    private val callbacks: BreathePracticeCallbacks,
    private val showFollowUp: MutableState<Boolean>,
) : (FeedbackOption) -> Unit {

    override fun invoke(option: FeedbackOption) {
        // NOT_HELPFUL leaves the sheet open and raises the follow-up flag, and every other option
        // hides it. Either way the option still reaches the callbacks afterwards.
        if (option == FeedbackOption.NOT_HELPFUL) {
            showFollowUp.value = true
        } else {
            onClose.hide()
        }
        callbacks.onFeedbackOption(option)
    }
}
