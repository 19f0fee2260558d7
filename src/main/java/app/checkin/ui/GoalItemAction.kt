/*
 * Wraps one of two click callbacks as a no-argument action. Each public constructor fixes
 * caseIndex, and invoke casts the stored values back to that case's types.
 */
package app.checkin.ui

import org.lanmenia.telviren.data.models.GoalItem
import app.mood.ui2.ToolsEventHandler
import moodlist.TagItem

class GoalItemAction private constructor(
    private val caseIndex: Int,
    private val b: Any,
    private val c: Any
) : Function0<Unit> {
    constructor(onGoalSelected: Function1<String, Unit>, goal: TagItem) :
        this(
            0,
            onGoalSelected,
            goal
        )

    constructor(callback: ToolsEventHandler, item: GoalItem) :
        this(
            1,
            callback,
            item
        )

    override operator fun invoke() {
        // Case 0 passes only the tag's label; any other index hands the whole goal item to the
        // tools handler.
        when (caseIndex) {
            0 -> (b as Function1<String, Unit>)((c as TagItem).label)
            else -> (b as ToolsEventHandler).invoke((c as GoalItem))
        }
    }
}
