package onboarding.step6setgoal.ui

import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.onboarding.step6setgoal.Step6SetGoalViewModel

/**
 * Wraps the view model's popBackStack as a no-argument action for places that expect a () -> Unit.
 */
internal class ViewModelActionReference(
    private val receiver: Step6SetGoalViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.popBackStack()
    }
}
