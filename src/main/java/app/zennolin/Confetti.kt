/*
 * Holds one confetti piece's painter, radius, angle and suggested radius.
 */
package app.zennolin

import androidx.compose.ui.graphics.painter.Painter

data class Confetti(
    val painter: Painter,
    val radius: Float,
    val angle: Float,
    val suggestedRadius: Float
)
