package screens.education.widgets

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.AppUtils
import app.navigation.NavGraphDecoder

object WidgetsEducationRoute : NavGraphDecoder() {
    const val optionalSkipArgString: String = "skipIntro"
    /**
     * Template form, e.g. "education/widgets?skipIntro={skipIntro}"; more arguments would be
     * joined with "&".
     */
    val ROUTE = "education/widgets?" +
            arrayOf(optionalSkipArgString).joinToString("&"){ "$it={$it}"}

    /**
     * Must keep the same path prefix as ROUTE so the built route matches the template.
     */
    fun buildRoute(skipIntro: Boolean?): String {
        return "education/widgets?" + AppUtils.buildQueryString(
            "$optionalSkipArgString" to skipIntro
        )
    }

    override fun currentKey(): String {
        return ROUTE
    }

    override fun getNavArguments(): List<NamedNavArgument> {
        return listOf(
            navArgument(optionalSkipArgString) {
                // Nullable boolean, so the argument may be absent.
                type = NavType.BoolNullableType
            }
        )
    }


}
