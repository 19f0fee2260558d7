/*
 * On invoke, merges the notification lists of the selected goals by position and hands the result
 * to a coroutine launched in the view model's scope. It then logs the selected goal ids as
 * GOALS_SET and navigates to the goals dashboard, and neither step waits for the launched
 * coroutine.
 */
package app.onboarding.step1why

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.onboarding.OnboardingRoutes
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.models.GoalNotification
import org.lanmenia.telviren.screens.onboarding.step1why.Step1WhyViewModel

class TorriFenScheduler(
    private val receiver: Step1WhyViewModel
) : () -> Unit {

    override fun invoke() {
        val selectedGoals = receiver.uiState.value.filter { it.selected }
        val notificationLists = selectedGoals.map { it.torriFen }
        // Length of the longest list; first() throws if no goal is selected.
        var maxSize = notificationLists.first().size
        for (it in notificationLists.drop(1)) {
            val size = it.size
            if (maxSize < size) maxSize = size
        }
        // Interleave the goals' notifications: all first ones, then all second ones, and so on.
        val maxSameOrder = ArrayList<GoalNotification>()
        // For lists [a1, a2, a3] and [b1], maxSize is 3 and the result is a1, b1, a2, a3, because
        // missing positions are skipped.
        for (i in 0 until maxSize) {
            val sameOrder = ArrayList<GoalNotification>()
            for (it in notificationLists) {
                val cell = it.getOrNull(i)
                if (cell != null) {
                    sameOrder.add(cell)
                }
            }
            maxSameOrder.addAll(sameOrder)
        }
        receiver.viewModelScope.launch(
            block = { SaveSelectedItemCoroutine(receiver, maxSameOrder) }
        )
        receiver.logger.log(
            AnalyticsEvent.GOALS_SET,
            mapOf(
                "goals" to receiver.uiState.value.filter { it.selected }.map { it.id }
            )
        )
        receiver.navigateTo(OnboardingRoutes.GOALS_DASHBOARD.destination, false)
    }
}
