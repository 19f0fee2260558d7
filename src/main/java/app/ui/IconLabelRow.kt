package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A tile of the voice-memo row: the round icon button (app.ui.buttons.IconLabelRow) with the icon [icon]
 * tinted [iconTint] on [backgroundColor] (transparent when [showBackground] is false); without
 * [onIconClick] it is not clickable.
 */
@Composable
fun IconLabelRow(
    icon: Int,
    modifier: Modifier = Modifier,
    iconTint: Color,
    backgroundColor: Color,
    showBackground: Boolean = true,
    contentDescription: String?,
    onIconClick: (() -> Unit)?,
) {
    app.ui.buttons.IconLabelRow(
        iconRes = icon,
        modifier = modifier,
        iconColor = iconTint,
        backgroundColor = if (showBackground) backgroundColor else Color.Transparent,
        enabled = onIconClick != null,
        contentDescription = contentDescription,
        onClick = onIconClick ?: {},
    )
}
