package app.search.bookmark

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute
import org.lanmenia.telviren.screens.home.tools.search.SearchNavType

/** Tool search; the path names what the search is for. */
object SearchToolRoute : NavRoute("tools/search/{nav_type}") {
    override val navArguments: List<NamedNavArgument>
        get() = listOf(navArgument("nav_type") { type = NavType.EnumType(SearchNavType::class.java) })
}
