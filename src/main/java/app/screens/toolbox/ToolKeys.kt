package app.screens.toolbox

import app.quaravia.QuaraViaRoute
import app.cyvato.CyvaToRoute
import app.screens.toolbox.HomeTool.QuaraViaTool
import app.screens.toolbox.HomeTool.VideoTool
import app.toolitem.ContentTrackingSection
import app.ui.graphics.ZendaRixRoute

/**
 * Routes on the enum position of theme. 1 and 2 pick their own routes, and every other position
 * falls back to CyvaToRoute. Reordering the enum entries changes the routing.
 */
fun QuaraViaTool.toolOriginLabel(origin: ContentTrackingSection): String =
    when (theme.ordinal) {
        1 -> ZendaRixRoute.buildRoute(null, origin)
        2 -> QuaraViaRoute.buildRoute(null, origin)
        else -> CyvaToRoute.buildRoute(null, origin)
    }

// Image cache key of a tool item
fun HomeTool.itemKey(): String =
    if (this is VideoTool) image.toString() else hashCode().toString()
