/*
 * Wraps the check-in detail screen as a composable function object. The navigation controller,
 * animation scope and view model captured at construction are forwarded unchanged to
 * CheckInDetailScreen each time it is invoked.
 */
package checkin.detail.nav

import androidx.compose.runtime.Composable
import org.lanmenia.telviren.screens.home.checkin.detail.CheckInDetailScreen
import org.lanmenia.telviren.screens.home.checkin.detail.CheckInDetailViewModel
import androidx.navigation.NavController
import androidx.compose.animation.AnimatedContentScope

internal class CheckInDetailScreenContent(
    private val navController: NavController,
    private val state: AnimatedContentScope,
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
