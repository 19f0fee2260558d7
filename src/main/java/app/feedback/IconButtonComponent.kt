/*
 * Stacks a clickable icon button above a caption, both centered horizontally, for the share
 * actions in CheckInContent. icon is passed unchanged to the aliased IconTextButton. onClick goes
 * only to that button, so the caption Text has no click handler of its own.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import app.ui.buttons.IconTextButton as ActionIconButton

@Composable
fun IconButton(icon: Int, text: String, onClick: () -> Unit) {
    val dimens = AppDimensions.current
    val colors = LocalAppColorPalette.current
    val typography = AppTypography.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ActionIconButton(icon, onClick)

        Text(
            text = text,
            modifier = Modifier.padding(top = dimens.textSpacing),
            color = colors.accentEnd,
            style = typography.monoLabel
        )
    }
}
