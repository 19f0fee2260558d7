/*
 * Draws one circular, clickable mood icon on a translucent picker background. When isSelected is
 * true, the circle gets a border and the icon is tinted in backgroundColor. When it is false, the
 * icon uses the palette's inactive color and there is no border. The size, background and click
 * handling are set inside the function, and the caller's modifier is added after them.
 */
package app.checkin.describe

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.share.clickableComposed
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions

/**
 * Fixed 50.dp diameter for each picker circle, applied before the caller's modifier is chained on.
 */
val iconSize = 50.dp

@Composable
fun MoodPicker(
    icon: Int,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Alpha 0.85 lets 15 percent of what lies behind show through the circle; clickableComposed
    // gets true followed by the click handler.
    var pickerModifier = Modifier
        .size(iconSize)
        .background(
            color = LocalAppColorPalette.current.pickerBackground.copy(alpha = 0.85f),
            shape = CircleShape,
        )
        .clickableComposed(true, onClick)
    // The selected picker gets a circular border in its own color
    if (isSelected) {
        pickerModifier = pickerModifier.border(
            border = BorderStroke(LocalAppDimensions.current.borderWidth, backgroundColor),
            shape = CircleShape,
        )
    }
    // The caller's modifier comes after the internal size, background, click and optional border,
    // so those are applied first.
    Box(modifier = pickerModifier.then(modifier)) {
        // contentDescription is null, so the icon has no spoken label of its own.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = if (isSelected) backgroundColor else LocalAppColorPalette.current.iconInactive,
        )
    }
}
