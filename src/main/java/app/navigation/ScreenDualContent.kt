/*
 * Navigation content lambda whose kind, fixed at construction, picks between FriendsHomeSection
 * and ProfileScreen; both ignore the scope and entry and pass a fixed 8 for changed.
 */
package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.profile.ProfileScreen
import org.lanmenia.telviren.screens.home.friends.home.FriendsHomeSection

/** Kind 0 is section content, any other kind is screen content. */
internal class ScreenDualContent(private val navController: NavHostController, private val kind: Int) :
    (Any, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: Any, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Only 0 selects FriendsHomeSection; kind 1, -1 or any other value renders ProfileScreen.
        when (kind) {
            0 -> FriendsHomeSection(navController, null, null, composer, 8)
            else -> ProfileScreen(navController, null, composer, 8)
        }
    }
}
