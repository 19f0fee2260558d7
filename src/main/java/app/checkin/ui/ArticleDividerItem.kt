/*
 * Draws an empty spacer inset by the given padding and, whenever its global position is reported,
 * writes its laid-out pixel height into the caller's MutableIntState for a parent to read.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

@Composable
fun ArticleDividerItem(
    contentPadding: PaddingValues,
    heightState: MutableIntState,
) {
    // Remembered per state object, so the modifier gets the same callback across recompositions.
    val onPositioned =
        remember(heightState) {
            { coordinates: LayoutCoordinates -> heightState.intValue = coordinates.size.height }
        }
    Spacer(
        Modifier
            .padding(contentPadding)
            .onGloballyPositioned(onPositioned),
    )
}
