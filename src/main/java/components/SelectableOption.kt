/*
 * Draws one selectable pill as styled text. Selection changes the text colour, the border width
 * and the border colour.
 */
package components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography

/** A pill the user picks one of: outlined in the primary colour while selected. */
@Composable
fun SelectableOption(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalAppColorPalette.current
    // 50 percent corners turn the short sides into full semicircles, whatever the pill's size.
    val shape = RoundedCornerShape(50)
    // Modifier order matters: clipping before clickable keeps the ripple inside the pill, and
    // padding last puts the 12 by 8 dp space inside both the border and the touch area.
    Text(
        text = text,
        color = if (selected) colors.primary else colors.textPrimary,
        style = LocalTypography.current.body,
        modifier = modifier.clip(shape)
            .border(if (selected) 2.dp else 1.dp, if (selected) colors.primary else colors.textSecondary, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
    )
}
