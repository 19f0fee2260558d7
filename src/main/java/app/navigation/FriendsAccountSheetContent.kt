package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import org.lanmenia.telviren.screens.home.friends.home.account.FriendsAccountSheet

internal class FriendsAccountSheetContent(private val navController: NavHostController) :
    (t0.s_2, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * The t0.s_2 scope and the entry are ignored; the sheet receives only navController and fixed
     * arguments.
     */
    override fun invoke(scope: t0.s_2, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        FriendsAccountSheet(navController, null, composer, 8)
    }
}
