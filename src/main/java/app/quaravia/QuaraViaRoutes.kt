package app.quaravia

/** The Best Self collection (gratitude moments, burn negative thoughts, best selfie). */
object QuaraViaRoutes {
    const val route = "tools/quaraVia"

    /** The route argument naming where a tool was opened from. */
    const val sourceTabKey = "origin"
}
