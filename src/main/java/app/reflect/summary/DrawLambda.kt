/*
 * Acts as a one-argument callback for drawing and pointer input. Kind 0 draws the content and then
 * a brush-filled rectangle over it. Any other kind moves a RectHolder by each pointer movement.
 */
package app.reflect.summary

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange

class DrawLambda(val kind: Int, val target: Any) : (Any) -> Unit {
    override fun invoke(obj: Any) {
        when(kind) {
            0 -> {
                val scope = obj as ContentDrawScope

                // The content must be drawn before the rectangle, because the blend that follows
                // depends on those pixels already being there.
                scope.drawContent()
                // SrcAtop keeps the gradient inside the pixels already drawn by the content
                scope.drawRect(brush = target as Brush, blendMode = BlendMode.SrcAtop)
            }
            else -> {
                val change = obj as PointerInputChange

                // positionChange gives only the movement since the previous pointer event, so the
                // holder moves step by step.
                val delta = change.positionChange()

                (target as RectHolder).offsetBy(delta)
                // Marks the change as consumed, so pointer handlers that check for consumption
                // ignore this movement.
                change.consume()
            }
        }
    }

}
