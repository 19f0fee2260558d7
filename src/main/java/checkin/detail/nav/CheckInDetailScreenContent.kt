package checkin.detail.nav

import androidx.compose.runtime.Composable
import org.lanmenia.telviren.screens.home.checkin.detail.CheckInDetailScreen
import org.lanmenia.telviren.screens.home.checkin.detail.CheckInDetailViewModel

/**
 * Holds the screen's dependencies so they can be passed as a composable lambda. It only forwards
 * them unchanged to CheckInDetailScreen.
 */
internal class CheckInDetailScreenContent(
    private val navController: x5.k,
    private val state: j0.o_2,
    private val viewModel: CheckInDetailViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CheckInDetailScreen(
            navController = navController,
            state = state,
            viewModel = viewModel
        )
    }

}
