package app.breathe

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavController
import org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel

/**
 * Holds the navigator, modifier and view model so the detail screen can be composed later as a
 * function.
 */
class BreatheDetailScreenWrapper(
    private val navigator: NavController,
    private val modifier: AnimatedContentScope,
    private val viewModel: BreatheDetailViewModel) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        BreatheDetailScreen(navigator, modifier, viewModel)
    }
}
