/*
 * Defines the quote creation route: a path with one integer quoteId argument, which defaults to 0
 * when it is not supplied.
 */
package app.quotes2

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object QuoteCreateRoute : NavRoute() {
  // Route pattern: quotes/create/{quoteId}
  private val createRoute = "quotes/create/" + ("{" + "quoteId" + "}")

  override val route = createRoute

  /**
   * As a getter, this builds a new list on every read.
   */
  override val navArguments: List<NamedNavArgument> get() =
      listOf(
          navArgument("quoteId") {
            type = NavType.IntType
            defaultValue = 0
          },
      )
}
