package app.flow

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.buildQueryString
import app.navigation.NavRoute

object ReflectWriteDestination : NavRoute() {

    /**
     * The checkInId path segment is required and entryPoint is an optional query argument, so this
     * pattern must match the format buildRoute produces.
     */
    override val route: String =
        "reflect/write/{checkInId}?" + arrayOf("entryPoint").joinToString("&", transform = { "$it={$it}" })

    fun buildRoute(checkInId: Long, entryPoint: EntryPoint): String {
        return "reflect/write/$checkInId?" +
            buildQueryString("entryPoint" to entryPoint)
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
