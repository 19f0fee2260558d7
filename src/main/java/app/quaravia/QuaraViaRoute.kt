package app.quaravia

import app.navigation2.ToolRoute

/**
 * The gratitude moments tool's start (GratefulViewModel, its origin under QuaraViaRoutes.sourceTabKey), which
 * the first commit's QuaraViaTool.toolOriginLabel (app/screens/toolbox/ToolKeys.kt) opens for the moments card.
 */
object QuaraViaRoute : ToolRoute("tools/quaraVia/grateful")
