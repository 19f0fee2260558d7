/*
 * Holds a navigation controller, an animated-content scope and the detail view model, so that
 * BreatheDetailScreen can later be composed through a call that takes no arguments.
 */
package app.breathe

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavHostController
import org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel

class BreatheDetailScreenWrapper(
    private val navigator: NavHostController,
    private val modifier: AnimatedContentScope,
    private val viewModel: BreatheDetailViewModel) {

    @Composable
    fun invoke() {
        BreatheDetailScreen(navigator, modifier, viewModel)
    }
}
