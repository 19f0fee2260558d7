/*
 * Builds one row of the friends introduction as an icon beside a title and description, and the
 * row is tappable only when a click handler is passed.
 */
package app.friends

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography

/** One point of the friends introduction: an icon, a title and what it means. */
@Composable
fun FeatureRow(title: String, description: String, @DrawableRes iconRes: Int, onClick: (() -> Unit)?) {
    // When onClick is null the modifier stays as it is, so the row gets no click handling or
    // ripple; otherwise the whole full-width row, not just the text, takes the tap.
    Row(
        modifier = Modifier.fillMaxWidth().let { if (onClick != null) it.clickable(onClick = onClick) else it },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null content description the icon is treated as decorative, so accessibility
        // services read only the two texts.
        Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(48.dp))
        Column {
            // The title and description take separate theme styles and colours from the
            // composition locals, so a theme change restyles both.
            Text(title, style = LocalTypography.current.titleMedium, color = LocalAppColorPalette.current.primaryText)
            Text(description, style = LocalTypography.current.bodyMedium, color = LocalAppColorPalette.current.secondaryText)
        }
    }
}
