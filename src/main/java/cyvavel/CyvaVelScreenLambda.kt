/*
 * Composable function object that renders CyvaVelScreen with the stored modifier and view state.
 */
package cyvavel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.lanmenia.telviren.screens.education.goals.CyvaVelScreen
import org.lanmenia.telviren.screens.education.goals.ScrollToIntroPageAction

class CyvaVelScreenLambda(
    private val modifier: Modifier,
    private val viewState: ScrollToIntroPageAction
) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, p2: Int) {
        // Neither the composer nor the int argument is passed on; only the two stored fields are.
        return CyvaVelScreen(modifier, viewState)
    }
}
