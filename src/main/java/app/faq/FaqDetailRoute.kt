package app.faq

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

/** One FAQ answer; the help list opens "settings/faq/detail/<question id>". */
object FaqDetailRoute : NavRoute("settings/faq/detail/{documentId}") {
    override val navArguments: List<NamedNavArgument>
        get() = listOf(navArgument("documentId") { type = NavType.StringType })
}
