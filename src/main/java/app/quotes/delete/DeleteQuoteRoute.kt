package app.quotes.delete

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavGraphDecoder

object DeleteQuoteRoute : NavGraphDecoder() {
  /**
   * The {quoteId} placeholder must match the argument name declared in getNavArguments.
   */
  val ROUTE = "quotes/delete/" + "{" + "quoteId" + "}"

  override fun currentKey(): String {
    return ROUTE
  }


  override fun getNavArguments(): List<NamedNavArgument> {
    return listOf(navArgument("quoteId") {
      type = NavType.StringType
    })
  }

}
