package zendarix

import app.navigation2.ToolRoute

/** A best selfie's page: its id (none for the one being made) and where it was opened from. */
object ROUTE : ToolRoute("tools/quaraVia/selfie/detail") {
    const val toolIdKey = "toolId"
    const val originKey = "origin"
}
