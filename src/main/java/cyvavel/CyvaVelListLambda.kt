package cyvavel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.converter.Reminder
import onboarding.step6setgoal.ui.FrequencyOption
import org.lanmenia.telviren.screens.education.goals.CyvaVelList
import org.lanmenia.telviren.screens.education.goals.ScheduleRemindersAction

/**
 * Holds the goal, modifier, reminder list, click callback and state for CyvaVelList,
 * passing them in declared order. Both invoke arguments go unused.
 */
class CyvaVelListLambda(
    private val goal: FrequencyOption,
    private val modifier: Modifier,
    private val items: List<Reminder>,
    private val onItemClick: (Reminder) -> Unit,
    private val uiState: ScheduleRemindersAction
) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        return CyvaVelList(goal, modifier, items, onItemClick, uiState)
    }
}
