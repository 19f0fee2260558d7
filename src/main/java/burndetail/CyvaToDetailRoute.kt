package burndetail

import app.navigation2.ToolRoute

/** The burn detail (burning, review, save): opened with the burn's id (none for a new one) and its origin. */
object CyvaToDetailRoute : ToolRoute("tools/quaraVia/burn/detail") {
    const val toolIdKey = "toolId"
    const val originKey = "origin"
}

typealias BurnDetailViewMode = app.dallatix.BurnViewState
