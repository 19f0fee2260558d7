/*
 * Registers the first part of the tools tab's destinations (toolbox, tool search, breathing,
 * rethink and quotes) on a NavGraphBuilder, sharing one NavHostController. Each route object adds
 * itself through one of three helpers: addNavGraphLegacy for the toolbox, addNavGraphWithSections
 * for quote creation and deletion, and addNavGraphWithDefaults for the rest. The last two helpers
 * take the content lambda by position.
 */
package app.navigation

import Nf.BreatheAboutRoute
import Nf.BreatheAboutScreen
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.breathe.BreatheDetailScreen
import app.breathe.BreathingDetailRoute
import app.mood.ui2.ToolsRoute
import app.quotes.delete.DeleteQuoteHost
import app.quotes.delete.DeleteQuoteRoute
import app.quotes.nav.QuotesRoute
import app.quotes2.CreateQuoteScreen
import app.quotes2.QuoteCreateRoute
import app.rethink.RethinkRoute
import app.rethink.RethinkScreen
import app.search.bookmark.SearchToolRoute
import app.search.bookmark.SearchToolScreen
import breathe.BreatheRoute
import breathe.practice.ui.BreathePracticeDestination
import breathe.practice.ui.BreathePracticeNavigation
import breathe.ui.BreatheRoute as BreatheScreen
import category.QuotesCategoryDestination
import category.QuotesCategoryScreen
import org.lanmenia.telviren.screens.home.tools.home.ToolsScreen
import org.lanmenia.telviren.screens.home.tools.quotes.QuotesScreen

// The first part of the "tools" tab of AppNavGraph (toolbox, search, breathing, rethink and quotes), in its own
// file so it can join the build before the whole graph.

/** The toolbox (the tab's start), the tool search and the breathing, rethink and quote screens. */
fun NavGraphBuilder.toolsDestinations(navController: NavHostController) {
    // The toolbox alone goes through addNavGraphLegacy; its screen also gets the lambda's receiver
    // (this).
    ToolsRoute.addNavGraphLegacy(
        this,
        { ToolsScreen(navController, hiltViewModel(), this) }
    )
    SearchToolRoute.addNavGraphWithDefaults(
        this,
        content = { SearchToolScreen(navController, hiltViewModel()) }
    )
    RethinkRoute.ROUTE.addNavGraphWithDefaults(
        this,
        content = { RethinkScreen(navController, this, hiltViewModel()) }
    )
    // BreatheScreen is breathe.ui.BreatheRoute imported under another name, because
    // breathe.BreatheRoute already provides the route object.
    BreatheRoute.addNavGraphWithDefaults(
        this,
        content = { BreatheScreen(navController, this) }
    )
    BreathingDetailRoute.addNavGraphWithDefaults(
        this,
        content = { BreatheDetailScreen(navController, this) }
    )
    BreatheAboutRoute.addNavGraphWithDefaults(
        this,
        content = { BreatheAboutScreen(navController) }
    )
    BreathePracticeDestination.addNavGraphWithDefaults(
        this,
        content = { BreathePracticeNavigation(navController) }
    )
    QuotesRoute.addNavGraphWithDefaults(
        this,
        content = { QuotesScreen(navController, this) }
    )
    QuotesCategoryDestination.addNavGraphWithDefaults(
        this,
        content = { QuotesCategoryScreen.Route(navController) }
    )
    // Quote creation and deletion go through addNavGraphWithSections instead of the defaults
    // helper.
    QuoteCreateRoute.addNavGraphWithSections(
        this,
        { CreateQuoteScreen(navController) }
    )
    DeleteQuoteRoute.addNavGraphWithSections(
        this,
        { DeleteQuoteHost(navController) }
    )
}
