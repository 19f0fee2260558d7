package app.strategy

import M0.l_2
import j0.o_2
import org.lanmenia.telviren.screens.home.tools.learn.landing.VideoLandingViewModel
import org.lanmenia.telviren.screens.main.MainViewModel
import x5.k

// Re-runs the screen with the given composer and updated change flags.
internal class VideoLandingScreenContent(
    private val navController: k,
    private val viewModel: VideoLandingViewModel,
    private val mainViewModel: MainViewModel,
    private val state: o_2,
    private val changed: Int,
) : Function2<l_2, Int, Unit> {
    /**
     * Bit 0 is always set on the stored flags before Gd.d_2.h; the incoming flags argument is
     * ignored.
     */
    override fun invoke(composer: l_2, unusedFlags: Int) = VideoLandingRoute(
        navController,
        viewModel,
        mainViewModel,
        state,
        composer,
        Gd.d_2.h(changed or 1),
    )
}
