/*
 * Describes the navigation route to the mood screen. It declares the same checkInId and
 * lorraNixType arguments as the bottom sheet route but uses the "lorraNix" prefix. It has no
 * createRoute helper, so callers build the concrete route string themselves.
 */
package app.lorranix

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute
import androidx.navigation.NamedNavArgument

internal object LorraNixRoute :
    NavRoute() {
    /**
     * Expands to "lorraNix?checkInId={checkInId}&lorraNixType={lorraNixType}".
     */
    private val routeTemplate: String =
        "lorraNix?" +
                "${arrayOf("checkInId", "lorraNixType").joinToString("&") { name -> "$name={$name}" }}"

    override val navArguments: List<NamedNavArgument>
        get() =
            listOf(
                navArgument("checkInId") {
                        val builder = this
                    builder.type = NavType.LongType

                    // If the route has no checkInId, the value falls back to 0L.
                    builder.defaultValue = 0L
                },
                navArgument("lorraNixType") {
                    type = NavType.EnumType(ContentType::class.java)
                },
            )

    override val route: String
        get() = routeTemplate
}
