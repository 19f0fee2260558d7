package app.screens.toolbox

import app.breathe.BreathingDetailRoute
import burndetail.CyvaToDetailRoute
import detail.GratefulDetailRoute
import app.navigation.buildQueryString
import app.quaravia.QuaraViaRoute
import app.quotes.nav.QuotesRoute
import app.rethink.detail.RethinkDetailRoute
import app.toolitem.ContentTrackingSection
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import zendarix.ROUTE as ZendaRixDetailRoute

/**
 * The screen that opens a tool, telling it where it was opened from: a breathing exercise's
 * detail, a quote in its category, a rethink tool, a saved burn, gratitude moment or best selfie, one of the best-self tools, or a strategy's
 * landing page.
 */
fun HomeTool.route(origin: ContentTrackingSection): String = when (this) {
    is HomeTool.BreatheTool -> BreathingDetailRoute.createRoute(id, origin)
    is HomeTool.QuoteTool -> QuotesRoute.buildRoute(id, 0, category.categoryId)
    is HomeTool.RethinkTool -> RethinkDetailRoute.createRoute(id, origin)
    // a saved burn opens on its own review, always from the toolbox
    is HomeTool.CyvaToTool -> CyvaToDetailRoute.buildRoute(id, ContentTrackingSection.TOOLBOX)
    // a saved gratitude moment opens on its review, always from the toolbox
    is HomeTool.GratefulMomentTool -> GratefulDetailRoute.buildRoute(id, ContentTrackingSection.TOOLBOX)
    // a saved best selfie opens on its page, always from the toolbox
    is HomeTool.ZendaRix -> ZendaRixDetailRoute.buildRoute(id, ContentTrackingSection.TOOLBOX)
    else -> when (theme) {
        ToolTheme.BEST_SELFIE -> "tools/quaraVia/selfie"
        ToolTheme.BEST_MOMENT -> QuaraViaRoute.buildRoute("", origin)
        ToolTheme.BURN_NEGATIVE -> "tools/quaraVia/burn"
        else -> "videoLandingPageView?" + buildQueryString("strategyId" to id, "title" to title, "origin" to origin)
    }
}

/** The key a tool's picture is cached under: the same for every card that shows the tool. */
fun HomeTool.imageCacheKey(): String = id + "_" + theme.name
