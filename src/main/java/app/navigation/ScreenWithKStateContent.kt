package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.history.HistoryScreen
import app.settings.SettingsScreen
import androidx.compose.animation.AnimatedContentScope

/** Screen content; the kind selects which screen is shown. */
internal class ScreenWithKStateContent(private val navController: NavController, private val kind: Int) :
    (Any, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Only the HistoryScreen branch reads scope, casting it to AnimatedContentScope; any other scope type throws
     * ClassCastException there.
     */
    override fun invoke(scope: Any, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        when (kind) {
            0 -> SettingsScreen(navController, null, composer, 8)
            else -> HistoryScreen(navController, scope as AnimatedContentScope, null, composer, 72)
        }
    }
}
