package app.friends

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.descriptors.TypeModule
import app.types.TypeKind

/**
 * Callback whose behaviour is selected by [kind]:
 *
 *   kind = 0: shifts a graphics layer by 17.dp per entry of the captured list.
 *   kind = 1: draws the captured painter, if any, behind the content.
 *   otherwise: looks up the type of the captured kind in the given module.
 */
class BadgeLayoutCallback(
    private val target: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as GraphicsLayerScope
                // The shift is 17.dp per entry, converted to pixels for the current density. For
                // example, three entries move the layer 51.dp.
                scope.translationX = with(scope) { ((target as List<*>).size * 17).dp.toPx() }
                Unit
            }
            1 -> {
                val scope = p1 as DrawScope
                // A null painter draws nothing; otherwise the painter is drawn at the full size of
                // the draw area.
                val painter = target as Painter?
                if (painter != null) {
                    with(painter) { scope.draw(scope.drawContext.size) }
                }
                Unit
            }
            else -> {
                val module = p1 as TypeModule
                // Returns whatever the type table's lookup gives for the captured kind's array
                // type name.
                module.typeTable().lookup((target as TypeKind).arrayTypeName())
            }
        }
    }
}
