/*
 * Gives an offset that lifts content by caretWidth, rounded to whole pixels for the given density,
 * with no horizontal shift.
 */
package tooltip

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

object CaretOffsetProvider : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset =
        with(density) {
            IntOffset(
                0,
                -caretWidth
                    .roundToPx()
            )
        }
}
