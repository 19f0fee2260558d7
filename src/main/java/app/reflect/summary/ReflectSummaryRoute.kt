/*
 * Defines the navigation route for the reflect summary, which carries a check-in id as a Long path
 * argument in the pattern reflect/summary/{checkInId}.
 */
package app.reflect.summary

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

/** Route for Reflect Summary. */
object ReflectSummaryRoute : NavRoute() {
  public const val ARG_CHECK_IN_ID: String = "checkInId"

  public const val NAV_ARG: String = "{$ARG_CHECK_IN_ID}"

  public val ROUTE: String = "reflect/summary/" + NAV_ARG

  override val navArguments: List<NamedNavArgument>
    get() = listOf(navArgument(ARG_CHECK_IN_ID) { type = NavType.LongType })

  override val route: String
    get() = ROUTE
}
