package app.mood

import androidx.compose.ui.graphics.Color

/** How a mood's badge icon is framed. */
enum class IconShape { None, Fill, Rounded }

/** A mood's badge: its icon drawable, tint colour, frame shape, and the mood key it stands for. */
data class IconBadge(
    val iconRes: Int,
    val tint: Color,
    val shapeVariant: IconShape,
    val moodName: String,
)
