/*
 * Layout callback chosen by kind. Kind 0 writes the node's position in its parent into target,
 * which must then be a MutableState<IntOffset>; other kinds do nothing.
 */
package app.share

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.layout.LayoutCoordinates

internal class OffsetCallback(
    private val kind: Int,
    private val target: Any,
) : Function1<LayoutCoordinates, Unit>{
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        when(this.kind) {
            0 -> {
                val parentLayoutCoordinates = layoutCoordinates.parentLayoutCoordinates
                // toInt truncates toward zero, so (12.7, -3.4) stores (12, -3); with no parent,
                // (0, 0) is stored.
                val position = parentLayoutCoordinates?.localPositionOf(layoutCoordinates, Offset.Zero)
                (target as MutableState<IntOffset>).value = IntOffset((position?.x)?.toInt() ?: 0, (position?.y)?.toInt() ?: 0)
            }
            else -> {
            }
        }
    }
}
