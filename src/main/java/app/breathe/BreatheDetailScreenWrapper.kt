package app.breathe

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import j0.o_2
import navigation.DestinationRegistry
import org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel

/**
 * Holds the navigator, modifier and view model so the detail screen can be composed later as a
 * function.
 */
class BreatheDetailScreenWrapper(
    private val navigator: DestinationRegistry,
    private val modifier: o_2,
    private val viewModel: BreatheDetailViewModel) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        BreatheDetailScreen(navigator, modifier, viewModel)
    }
}
