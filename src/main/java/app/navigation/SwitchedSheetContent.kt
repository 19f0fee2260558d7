package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.deletedata.DeleteDataScreen
import app.journey.ui.JourneyStepRoute

/**
 * Entry is typed Any so one class fits both receiver kinds.
 */
class SwitchedSheetContent(
    private val content: NavController,
    private val capturedInt: Int
) {
    // The receiver is the screen's AnimatedContentScope for case 0 and the bottom sheet scope otherwise.
    @Composable
    operator fun invoke(
        entry: Any,
        it: NavBackStackEntry
    ) {
        // Only 0 shows JourneyStepRoute; any other value, negatives included, shows
        // DeleteDataScreen.
        when (capturedInt) {
            0 -> JourneyStepRoute(content)
            else -> {
                DeleteDataScreen(content)
            }
        }
    }
}
