/*
 * Declares the navigation route for deleting a quote, with the quote's id carried as a path
 * argument.
 */
package app.quotes.delete

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object DeleteQuoteRoute : NavRoute() {
  /**
   * The {quoteId} placeholder must match the argument name declared in navArguments below.
   */
  val ROUTE = "quotes/delete/" + "{" + "quoteId" + "}"

  override val route: String get() {
    return ROUTE
  }


  override val navArguments: List<NamedNavArgument> get() {
    // Declared as a string, so the id is passed through without numeric parsing.
    return listOf(navArgument("quoteId") {
      type = NavType.StringType
    })
  }

}
