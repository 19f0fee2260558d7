/*
 * Emits the top bar pieces of the edit screen, a tappable title and a settings icon button,
 * straight into the caller's layout without a container of its own.
 */
package app.checkin.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R
import app.theme.AppDimensions
import app.theme.AppTypography as AppTextStyles
import app.theme.LocalAppColorPalette
import app.ui.buttons.IconTextButton

@Composable
fun EditTaskTopBarContent(onTitleClick: () -> Unit, onSettingsClick: () -> Unit) {
    val taskDescription = stringResource(R.string.edit_activity)
    // Padding comes before clickable, so only the text itself responds to taps and its horizontal
    // padding does not.
    Text(
        text = taskDescription,
        modifier = Modifier
            .padding(horizontal = AppDimensions.current.topBarPadding)
            .clickable(onClick = onTitleClick),
        color = LocalAppColorPalette.current.onAccent,
        style = AppTextStyles.current.title
    )
    IconTextButton(
        iconRes = R.drawable.lucide_settings,
        onClick = onSettingsClick
    )
}
