/*
 * Draws a drawable resource as a tinted, fixed-size icon that responds to taps and reports the
 * button role to accessibility services.
 */
package app.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette

/** An icon of [size] that acts as a button. */
@Composable
fun ClickableIcon(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalAppColorPalette.current.accentStart,
    size: Dp = AppDimensions.current.iconSize,
    onClick: () -> Unit,
) {
    // size is applied before clickable, so the tap area matches the icon's bounds, and the
    // caller's modifier comes first in the chain.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = contentDescription,
        modifier = modifier.size(size).clickable(role = Role.Button, onClick = onClick),
        tint = tint,
    )
}
