package app.onboarding.step1why

import org.lanmenia.telviren.data.models.GoalItem
import org.lanmenia.telviren.data.models.GoalNotification

/**
 * Joins the goal list (with its selection) and the remote notifications grouped by goal item id:
 * each goal carries the notifications of its id, none when the remote has no group for it.
 */
object SelectedGoalsCombiner {
    fun combine(items: List<GoalItem>, notifications: Map<String, List<GoalNotification>>): List<GoalItem> =
        items.map { it.copy(torriFen = notifications[it.id].orEmpty()) }
}
