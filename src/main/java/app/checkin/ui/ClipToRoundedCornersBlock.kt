package app.checkin.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics layer block for the date overlay
 */
val ClipToRoundedCornersBlock: GraphicsLayerScope.() -> Unit = {
    shadowElevation = CheckInImageCard.CornerRadius.toPx()
}
