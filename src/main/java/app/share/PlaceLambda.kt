/*
 * Placement block that puts the one measured child at the layout's top-left corner, unshifted.
 */
package app.share

import androidx.compose.ui.layout.Placeable

class PlaceLambda(
    private val placeable: Placeable
) : Function1<Placeable.PlacementScope, Unit>{
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) { placeable.place(0, 0) }
    }
}
