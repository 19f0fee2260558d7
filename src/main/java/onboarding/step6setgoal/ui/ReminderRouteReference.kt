/*
 * Navigates from the goal step to the reminders step and carries the chosen frequency in the
 * route's query string, using `TWO_PER_DAY` when nothing is selected.
 */
package onboarding.step6setgoal.ui

import org.lanmenia.telviren.screens.onboarding.step6setgoal.Step6SetGoalViewModel
import org.lanmenia.telviren.screens.onboarding.step6setgoal.FrequencyType as GoalFrequency

internal class ReminderRouteReference(
    private val receiver: Step6SetGoalViewModel,
) : () -> Unit {
    override fun invoke() {
        val value = receiver.selectedFrequency.value
        // A null selection falls back to `TWO_PER_DAY`, so the route always has a frequency, for
        // example `step7Reminders?frequency=TWO_PER_DAY`.
        val frequency = value ?: GoalFrequency.TWO_PER_DAY
        receiver.navigation.navigateTo("step7Reminders?frequency=" + frequency, false)
    }
}
