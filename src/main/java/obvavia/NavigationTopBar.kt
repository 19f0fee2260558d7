/*
 * Lays out a full-width top bar with an icon button on the left that runs onClick, followed by the
 * title, both vertically centred.
 */
package obvavia

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.buttons.IconTextButton

/** The screen's top bar: a back [icon] that calls [onClick], then the [title]. */
@Composable
fun NavigationTopBar(@DrawableRes icon: Int, title: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.spacing.small),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The button gets only the icon and the click action here.
        IconTextButton(icon, onClick = onClick)
        // Title colour and style come from AppTheme, so the bar follows the app theme.
        Text(text = title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
    }
}
