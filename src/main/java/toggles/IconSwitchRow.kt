package toggles

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import app.ui.buttons.IconTextButton

/** A switch row whose title is followed by an icon button ([icon], e.g. a help icon) of its own. */
@Composable
fun IconSwitchRow(
    title: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    color: Color,
    icon: Int,
    onCheckedChange: (Boolean) -> Unit,
    onIconClick: () -> Unit,
) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(title, color = color, style = AppTheme.typography.body)
        IconTextButton(iconRes = icon, tint = color, onClick = onIconClick)
        Row(Modifier.weight(1f)) {}
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
