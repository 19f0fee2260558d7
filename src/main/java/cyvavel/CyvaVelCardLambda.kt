package cyvavel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import onboarding.step6setgoal.ui.FrequencyOption
import org.lanmenia.telviren.screens.education.goals.CyvaVelCard
import org.lanmenia.telviren.screens.education.goals.ScrollToSecondPageAction

/**
 * Holds the goal, modifier, action callback and state, then passes them in that order to
 * CyvaVelCard. Both invoke arguments go unused.
 */
class CyvaVelCardLambda(
    private val goal: FrequencyOption,
    private val modifier: Modifier,
    private val onAction: (FrequencyOption) -> Unit,
    private val state: ScrollToSecondPageAction
) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        return CyvaVelCard(goal, modifier, onAction, state)
    }
}
