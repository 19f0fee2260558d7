/*
 * Draws a round, clickable icon of caller-chosen size in dp, tinted with the palette's
 * accentStart. It is surrounded by fixed padding that is also part of the touch area.
 */
package app.ui.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette

/**
 * Padding in dp, applied on every side, so the tappable circle is size + 30 dp across.
 */
private const val ICON_PADDING = 15f

@Composable
fun IconButton(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    size: Float,
    onClick: () -> Unit
) {
    // clip comes before clickable so the ripple stays inside the circle. padding comes after
    // clickable so the padded ring also responds to taps.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .clickable { onClick() }
            .padding(ICON_PADDING.dp)
    ) {
        // contentDescription is null, so accessibility services get no label for this icon.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(size.dp),
            tint = LocalAppColorPalette.current.accentStart
        )
    }
}
