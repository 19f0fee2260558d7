package app.briralin.bookmark

/**
 * Where a strategy (landing, lesson video, instructions, rating) was opened from: the rating goes
 * back there when done.
 */
enum class OriginScreen {
    TOOLS,
    CHECKIN,
    TOOLDETAIL,
}
