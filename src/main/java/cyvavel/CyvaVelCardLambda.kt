package cyvavel

import M0.l_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.d_2
import onboarding.step6setgoal.ui.FrequencyOption
import org.lanmenia.telviren.screens.education.goals.CyvaVelCard
import org.lanmenia.telviren.screens.education.goals.ScrollToSecondPageAction

/**
 * Holds the goal, modifier, action callback and state, then passes them in that order to
 * CyvaVelCard. Both invoke arguments go unused.
 */
class CyvaVelCardLambda(
    private val goal: FrequencyOption,
    private val modifier: d_2,
    private val onAction: (FrequencyOption) -> Unit,
    private val state: ScrollToSecondPageAction
) : Function2<l_2, Int, Unit> {

    @Composable
    override fun invoke(p1: l_2, p2: Int) {
        return CyvaVelCard(goal, modifier, onAction, state)
    }
}
