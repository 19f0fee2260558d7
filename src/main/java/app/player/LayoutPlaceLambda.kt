/*
 * Placement step that passes the placement scope and the captured measurables to the d method of
 * the captured helper.
 */
package app.player

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

internal class LayoutPlaceLambda(
    private val measureHelper: a2.u_2,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measureHelper.d(scope, measurables)
    }
}
