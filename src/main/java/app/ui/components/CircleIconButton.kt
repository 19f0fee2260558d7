/*
 * Gives IconLabelRow a circle-button name with a transparent default background. enabled and
 * contentDescription are left at IconLabelRow's defaults, so this button is always clickable and
 * has no accessibility label.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.ui.buttons.IconLabelRow
import app.ui.buttons.defaultRowHeight

/** A round button [size] across showing the icon [iconRes] in [tint] on [backgroundColor]. */
@Composable
fun CircleIconButton(
    iconRes: Int,
    modifier: Modifier = Modifier,
    iconSize: Dp = AppDimensions.current.iconSize,
    size: Dp = defaultRowHeight,
    tint: Color = LocalAppColorPalette.current.accentStart,
    backgroundColor: Color = Color.Transparent,
    onClick: () -> Unit,
) {
    // size becomes IconLabelRow's height, which sets both width and height, so the 60.dp default
    // yields a 60.dp circle.
    IconLabelRow(
        iconRes = iconRes,
        modifier = modifier,
        iconSize = iconSize,
        height = size,
        iconColor = tint,
        backgroundColor = backgroundColor,
        onClick = onClick,
    )
}
