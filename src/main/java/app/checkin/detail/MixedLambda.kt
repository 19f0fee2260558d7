/*
 * Has two roles, depending on what target holds. As a composable, it draws a CheckInQuickAction's
 * icon with no content description, tinted with its type's colour. Given a size and a layout
 * direction, it returns where an Alignment target places a zero-sized item in that space.
 */
package app.checkin.detail

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class MixedLambda(
    private val target: Any
) {
    @Composable
    operator fun invoke() {
        target as CheckInQuickAction
        val painter = painterResource(target.type.icon)
        Icon(
            painter = painter,
            contentDescription = null,
            tint = target.type.color
        )
    }

    // Offset of a zero-sized item aligned within the given space.
    operator fun invoke(size: IntSize, layoutDirection: LayoutDirection): IntOffset =
        (target as Alignment).align(IntSize.Zero, size, layoutDirection)
}
