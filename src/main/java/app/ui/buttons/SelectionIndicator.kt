/*
 * Draws a fixed-size circle that marks one choice as made or not. It has no click handling of its
 * own.
 */
package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A round indicator of [size]: filled with [checkedColor] when [checked], else a ring of [uncheckedColor]. */
@Composable
fun SelectionIndicator(
    checked: Boolean,
    checkedColor: Color,
    uncheckedColor: Color,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    // then swaps the whole decoration: checked gives a solid fill with no border, unchecked a 1.dp
    // ring with a see-through middle. The caller's modifier is applied before size.
    Box(
        modifier = modifier
            .size(size)
            .then(
                if (checked) Modifier.background(checkedColor, CircleShape)
                else Modifier.border(1.dp, uncheckedColor, CircleShape)
            )
    )
}
