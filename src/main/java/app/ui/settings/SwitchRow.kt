/*
 * Lays a setting's title and its Switch side by side, with colours and the body style read from
 * the theme's composition locals; the switch is controlled, showing only the checked value passed
 * in.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography

/** A setting on one row: its title, and a switch that reports each change. */
@Composable
fun SwitchRow(
    title: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f gives the title all the width the switch leaves, so a long title wraps instead
        // of pushing the switch off the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = LocalAppColorPalette.current.textPrimary,
            style = LocalTypography.current.body,
        )
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(checkedTrackColor = LocalAppColorPalette.current.accentStart),
        )
    }
}
