package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.insights.InsightsScreen
import app.reminder.ReminderSheet
import androidx.compose.animation.AnimatedContentScope

/** Kind 0 is bottom-sheet content, any other kind is screen content. */
internal class ScreenWithStateContent(private val navController: NavController, private val kind: Int) :
    (Any, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: Any, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        when (kind) {
            // Kind 0 needs a NavHostController and the other kind an AnimatedContentScope scope; either cast
            // throws ClassCastException on another type.
            0 -> ReminderSheet(navController as NavHostController, null, composer, 8)
            else -> InsightsScreen(navController, null, null, scope as AnimatedContentScope, composer, 4104)
        }
    }
}
