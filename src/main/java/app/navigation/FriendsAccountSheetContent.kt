package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import org.lanmenia.telviren.screens.home.friends.home.account.FriendsAccountSheet
import androidx.compose.foundation.layout.ColumnScope

internal class FriendsAccountSheetContent(private val navController: NavHostController) :
    (ColumnScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * The ColumnScope scope and the entry are ignored; the sheet receives only navController and fixed
     * arguments.
     */
    override fun invoke(scope: ColumnScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        FriendsAccountSheet(navController, null, composer, 8)
    }
}
