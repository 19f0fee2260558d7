package detail

import app.navigation2.ToolRoute

/** A gratitude moment's review before it is named and saved: its id (none for a new one) and origin. */
object GratefulDetailRoute : ToolRoute("tools/quaraVia/grateful/detail") {
    const val toolIdKey = "toolId"
    const val originKey = "origin"
}
