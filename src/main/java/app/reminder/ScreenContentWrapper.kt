package app.reminder

import androidx.compose.runtime.Composable
import app.util.BaseViewModel
import app.lorranix.LorraNixScreen
import org.lanmenia.telviren.screens.home.checkin.lorranix.LorraNixViewModel
import org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel
import androidx.navigation.NavController

class ScreenContentWrapper(
	val navController: NavController,
	val viewModel: BaseViewModel,
	// Change flags of the composable being recomposed.
	val changed: Int,
	val screenId: Int,
) {
	@Composable
	operator fun invoke() {
		// screenId 0 needs a ReminderViewModel; any other value needs a LorraNixViewModel,
		// otherwise the cast throws ClassCastException.
		when (screenId) {
			0 -> ReminderScreen(
				navController = navController,
				viewModel = viewModel as ReminderViewModel
			)

			else -> LorraNixScreen(
				navController = navController,
				viewModel = viewModel as LorraNixViewModel
			)
		}
	}
}
