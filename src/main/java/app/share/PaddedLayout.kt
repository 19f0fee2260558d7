/*
 * Measures the single child with the incoming constraints, keeps its width, and places it at the
 * origin through PlaceLambda.
 */
package app.share

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints

// Rounds the measured height down to a whole number of text lines.
class PaddedLayout(
    private val config: TextStyle,
) : Function3<MeasureScope, Measurable, Constraints, MeasureResult>{
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        val height = with(measureScope) {
            // A 130px child with a 24px line height leaves 130 mod 24 = 10, so the height is 120.
            // A line height that rounds to 0px makes floorMod throw.
            placeable.height - Math.floorMod(placeable.height, config.lineHeight.roundToPx())
        }
        val width = placeable.width
        return measureScope.layout(width, height, emptyMap(), PlaceLambda(placeable = placeable))
    }
}
