package app.checkin

import org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel

/**
 * Opens the about screen of the breathing tool.
 */
internal class CheckInScreenContent(private val viewModel: BreatheDetailViewModel) : Function0<Unit> {

    override fun invoke() {
        // The tool ID is appended as the last path segment of the about route.
        viewModel.navigateTo("tools/breathing/about/" + viewModel.toolId, false)
    }
}
