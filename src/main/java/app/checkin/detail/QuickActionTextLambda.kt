/*
 * Draws a quick action's label. The string comes from its type's label resource, the colour from
 * its type, and the style from the current typography's labelText.
 */
package app.checkin.detail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.LocalTypography

class QuickActionTextLambda(
    private val action: CheckInQuickAction
) {
    @Composable
    operator fun invoke() {
        val label = stringResource(action.type.label)
        val typo = LocalTypography.current.labelText
        Text(
            text = label,
            color = action.type.color,
            style = typo
        )
    }
}
