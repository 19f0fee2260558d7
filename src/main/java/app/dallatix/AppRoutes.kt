package app.dallatix

/** The route argument keys the tools share: where a tool was opened from. */
object AppRoutes {
    const val section = "origin"
}

/** The burn detail's two pages: the statements burning, then their review. */
enum class BurnViewState {
    BURN,
    REVIEW,
}
