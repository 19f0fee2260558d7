/*
 * Back action for mood selection: clears the focused mood, then either returns from the mood step
 * to category choice or pops the navigation back stack.
 */
package app.checkin2

import app.ui.graphics2.MoodSelectStep
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel

class ResetMoodSelectionAction(
    private val viewModel: CreateCheckInViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.focusedMood.value = null
        if (viewModel.viewState.value == MoodSelectStep.MOOD_SELECT) {
            viewModel.viewState.value = MoodSelectStep.CATEGORY
        } else {
            viewModel.popBackStack(null, false)
        }
    }
}
