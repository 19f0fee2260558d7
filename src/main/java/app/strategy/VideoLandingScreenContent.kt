/*
 * Wraps VideoLandingRoute as a composable lambda that takes a composer and flags, so the route can
 * be called again with its captured arguments.
 */
package app.strategy

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedContentScope
import org.lanmenia.telviren.screens.home.tools.learn.landing.VideoLandingViewModel
import org.lanmenia.telviren.screens.main.MainViewModel
import androidx.navigation.NavController

// Re-runs the screen with the given composer and updated change flags.
internal class VideoLandingScreenContent(
    private val navController: NavController,
    private val viewModel: VideoLandingViewModel,
    private val mainViewModel: MainViewModel,
    private val state: AnimatedContentScope,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming flags are ignored; instead, the captured changed value with its lowest bit set
     * is passed through updateChangedFlags.
     */
    override fun invoke(composer: Composer, unusedFlags: Int) = VideoLandingRoute(
        navController,
        viewModel,
        mainViewModel,
        state,
        composer,
        updateChangedFlags(changed or 1),
    )
}
