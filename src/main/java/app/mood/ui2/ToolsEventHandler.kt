/*
 * Handles a one-argument event for one of two view models, chosen by kind. Kind 0 launches a
 * coroutine in the view model's scope on its uiContext to record the tool as inserted for the
 * current mood. Any other kind logs a goal tap with the goal id and toggles the selected flag of
 * the matching goal item.
 */
package app.mood.ui2

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.toolbox.ToolInfo
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.models.GoalItem
import org.lanmenia.telviren.screens.home.tools.home.ToolsViewModel
import org.lanmenia.telviren.screens.onboarding.step1why.Step1WhyViewModel

class ToolsEventHandler(
    private val kind: Int,
    private val receiver: Any,
) : (Any) -> Unit {
    override fun invoke(arg1: Any) {
        when (this.kind) {
            0 -> {
                val tool = arg1 as ToolInfo
                val vm = receiver as ToolsViewModel
                // invoke returns without waiting for this work, and currentMood is read inside the
                // coroutine.
                vm.viewModelScope.launch(vm.uiContext) {
                    vm.insertionRepository.markToolInserted(vm.currentMood, tool.id)
                }
            }
            else -> {
                val moodReason = arg1 as GoalItem
                val vm = receiver as Step1WhyViewModel
                vm.logger.track(
                    AnalyticsEvent.GOAL_TAPPED,
                    mapOf("goal" to moodReason.id),
                )
                // Every item whose id matches is flipped and the rest are kept unchanged, so an
                // unknown id leaves the list as it was.
                vm.selectedItems.update { items ->
                    items.map { item ->
                        if (item.id == moodReason.id) item.copy(selected = !item.selected) else item
                    }
                }
            }
        }
    }
}
