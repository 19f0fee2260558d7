package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.grateful.GratefulScreen
import app.quaravia.QuaraViaRoute
import app.quaravia.QuaraViaRoutes
import app.quaravia.QuaraViaScreen
import app.detail.GratefulDetailScreen
import app.grateful.addname.GratefulAddNameRoute
import app.grateful.addname.GratefulAddNameScreen
import detail.GratefulDetailRoute
import bestselfiedelete.BEST_SELFIE_DELETE
import ui.grateful.delete.DeleteGratefulMomentRoute
import ui.grateful.delete.NavRoutes as DeleteGratefulMomentNavRoute
import zendarix.ROUTE as ZendaRixDetailRoute
import zendarix.detail.screen.DeleteZendaRixScreen
import zendarix.detail.screen.ZendaRixDetailScreen

// The Best Self part of the "tools" tab of AppNavGraph (the collection, the gratitude moments tool's start, a moment's review, naming page and delete sheet, a best
// selfie's page and its delete sheet), in its own file so it can join without the whole graph.

fun NavGraphBuilder.toolsBestDestinations(navController: NavHostController) {
    composable(QuaraViaRoutes.route) { QuaraViaScreen(navController, this) }
    // The gratitude moments tool's start: its intro and the gallery pick that makes the draft's moments.
    QuaraViaRoute.addNavGraphWithDefaults(
        this,
        content = { GratefulScreen(navController, this) }
    )
    // A new or saved gratitude moment's review (the edit screen goes on to it) and its naming page.
    GratefulDetailRoute.addNavGraphWithDefaults(
        this,
        content = { GratefulDetailScreen(navController) }
    )
    GratefulAddNameRoute.addNameRoute.addNavGraphWithDefaults(
        this,
        content = { GratefulAddNameScreen(navController) }
    )
    DeleteGratefulMomentNavRoute.addNavGraphWithSections(
        this,
        { DeleteGratefulMomentRoute(navController) }
    )
    ZendaRixDetailRoute.addNavGraphWithDefaults(
        this,
        content = { ZendaRixDetailScreen(navController) }
    )
    BEST_SELFIE_DELETE.addNavGraphWithSections(
        this,
        { DeleteZendaRixScreen(navController) }
    )
}
