/*
 * Declares the navigation destination for writing a reflection. It holds a route pattern with a
 * checkInId path argument and an entryPoint query argument, and a builder that fills both in. The
 * pattern, buildRoute and navArguments must all use the same argument names, because navArguments
 * attaches types and defaults by name.
 */
package app.flow

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.buildQueryString
import app.navigation.NavRoute
import org.lanmenia.telviren.screens.postcheckin.reflect.write.EntryPoint

object ReflectWriteDestination : NavRoute() {

    /**
     * The joinToString turns the single name into entryPoint={entryPoint}, so the full pattern is
     * reflect/write/{checkInId}?entryPoint={entryPoint}.
     */
    override val route: String =
        "reflect/write/{checkInId}?" + arrayOf("entryPoint").joinToString("&", transform = { "$it={$it}" })

    /**
     * For example, check-in 42 gives reflect/write/42? followed by whatever buildQueryString
     * produces for the entryPoint pair.
     */
    fun buildRoute(checkInId: Long, entryPoint: EntryPoint): String {
        return "reflect/write/$checkInId?" +
            buildQueryString("entryPoint" to entryPoint)
    }

    // checkInId defaults to 0 (none: the latest check-in), so the "reflect" graph opens from the check-in tab's
    // quick action without one.
    override val navArguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("checkInId") { type = NavType.LongType; defaultValue = 0L },
            navArgument("entryPoint") {
                // Enum arguments are parsed back from the constant's name, so renaming an
                // EntryPoint constant breaks route strings built with the old name.
                type = NavType.EnumType(EntryPoint::class.java)
                defaultValue = EntryPoint.QUICK_ACTION
            },
        )

}
