package app.flow

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.AppUtils
import app.navigation.ArgumentPlaceholderLambda
import app.navigation.NavGraphDecoder

object ReflectWriteDestination : NavGraphDecoder() {

    /**
     * The checkInId path segment is required and entryPoint is an optional query argument, so this
     * pattern must match the format buildRoute produces.
     */
    override val route: String =
        "reflect/write/{checkInId}?" + arrayOf("entryPoint").joinToString("&", transform = ArgumentPlaceholderLambda)

    fun buildRoute(checkInId: Long, entryPoint: EntryPoint): String {
        return "reflect/write/$checkInId?" +
            AppUtils.buildQueryString("entryPoint" to entryPoint)
    }

    override val navArguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("checkInId") { type = NavType.LongType },
            navArgument("entryPoint") {
                type = NavType.EnumType(EntryPoint::class.java)
                // This default applies when the route has no entryPoint query parameter.
                defaultValue = EntryPoint.QUICK_ACTION
            },
        )

}
