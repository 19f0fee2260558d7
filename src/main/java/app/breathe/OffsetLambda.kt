package app.breathe

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/** Offset block that shifts content vertically by a computed pixel amount. */
class OffsetLambda(private val offsetY: () -> Int) : Function1<Density, IntOffset> {
    /**
     * Only the vertical shift is set; x is always 0. The value is in pixels and density is unused.
     */
    override fun invoke(density: Density): IntOffset {
        val offset = IntOffset(0, offsetY())
        return offset
    }
}
