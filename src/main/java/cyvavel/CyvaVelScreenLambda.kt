package cyvavel

import M0.l_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.d_2
import org.lanmenia.telviren.screens.education.goals.CyvaVelScreen
import org.lanmenia.telviren.screens.education.goals.ScrollToIntroPageAction

/**
 * Holds the modifier and state so the screen can be called later. Both invoke arguments go unused.
 */
class CyvaVelScreenLambda(
    private val modifier: d_2,
    private val viewState: ScrollToIntroPageAction
) : Function2<l_2, Int, Unit> {

    @Composable
    override fun invoke(composer: l_2, p2: Int) {
        return CyvaVelScreen(modifier, viewState)
    }
}
