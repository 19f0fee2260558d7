package app.ixmeren

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.ArgumentPlaceholderLambda
import app.navigation.NavGraphDecoder

object IxmeRenRoute : NavGraphDecoder() {
    /**
     * The moodId name here must match the argument declared in getNavArguments.
     */
    val ROUTE = "ixmeRen?" + arrayOf("moodId").joinToString("&", transform = ArgumentPlaceholderLambda)

    override fun getNavArguments(): List<NamedNavArgument> {
        val left = listOf(navArgument("moodId") { type = NavType.StringType })
        return left
    }

    override fun currentKey(): String {
        return ROUTE
    }
}
