/*
 * Draws a circular Material icon button with a tertiary-coloured ring. Its size, ring width and
 * icon size all come from AppDimensions, and the caller supplies only the icon and the click
 * handler.
 */
package app.ui.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import androidx.compose.material3.IconButton as MaterialIconButton

/**
 * Takes no modifier, so its placement is set only by the surrounding layout.
 */
@Composable
fun IconTextButton(
    @DrawableRes iconRes: Int,
    onClick: () -> Unit
) {
    // The square of side buttonHeight is clipped to a circle, and the ring follows the same
    // CircleShape at borderWidth.
    MaterialIconButton(
        onClick = onClick,
        modifier = Modifier
            .size(AppDimensions.current.buttonHeight)
            .clip(CircleShape)
            .border(
                width = AppDimensions.current.borderWidth,
                color = LocalAppColorPalette.current.tertiary,
                shape = CircleShape
            )
    ) {
        // The icon is sized to iconBoxSize and tinted with accentStart.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(AppDimensions.current.iconBoxSize),
            tint = LocalAppColorPalette.current.accentStart
        )
    }
}
