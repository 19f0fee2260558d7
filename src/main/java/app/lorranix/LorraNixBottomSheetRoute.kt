/*
 * Describes the navigation route to the bottom sheet. The route pattern has placeholders for
 * checkInId and lorraNixType. createRoute fills in real values, and navArguments tells navigation
 * how to parse each value. All three must use the same two keys, or the arguments will not
 * resolve.
 */
package app.lorranix

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.buildQueryString
import app.navigation.NavRoute
import androidx.navigation.NamedNavArgument

internal object LorraNixBottomSheetRoute :
    NavRoute() {
    /**
     * Expands to "lorraNixBottomSheet?checkInId={checkInId}&lorraNixType={lorraNixType}";
     * placeholder names must match navArguments.
     */
    private val routeTemplate: String =
        "lorraNixBottomSheet?" +
                "${arrayOf("checkInId", "lorraNixType").joinToString("&") { name -> "$name={$name}" }}"

    /**
     * The key names passed to buildQueryString must match the placeholders in routeTemplate.
     */
    fun createRoute(checkInId: Long, searchType: ContentType): String {
        val queryParams =
            buildQueryString("checkInId" to checkInId, "lorraNixType" to searchType)

        return "lorraNixBottomSheet?$queryParams"
    }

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
                    // This argument has no default, so every route to this destination must carry
                    // a lorraNixType.
                    type = NavType.EnumType(ContentType::class.java)
                },
            )

    override val route: String
        get() = routeTemplate
}
