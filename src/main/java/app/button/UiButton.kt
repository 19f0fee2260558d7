/*
 * Draws one of two Material3 buttons, chosen by primary, both styled from the app's palette and
 * typography. The two branches take the same callback, modifier and enabled flag and use the same
 * label style, so only the look differs.
 */
package app.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography

/**
 * A dialog's button, as wide as its label: filled when [primary] (the confirming one), outlined
 * otherwise (Cancel). The friend-code dialog and its friend card pair one of each.
 */
@Composable
fun UiButton(
    text: String,
    primary: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The palette and label style are read once from composition locals and used by both branches.
    val colors = LocalAppColorPalette.current
    val style = LocalTypography.current.monoCaseLabel
    // A disabled primary button keeps the background colour for its text but moves onto the
    // surfaceA container.
    if (primary) {
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.accentEnd,
                contentColor = colors.background,
                disabledContainerColor = colors.surfaceA,
                disabledContentColor = colors.background,
            ),
        ) {
            Text(text = text, style = style)
        }
    } else {
        // The outlined variant sets no container colours, so it keeps Material's transparent
        // default and draws only its own themed border.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            border = BorderStroke(AppDimensions.current.cornerSize, colors.secondary),
        ) {
            // The outlined label sets its colour explicitly, while the primary label takes
            // contentColor from the button colours.
            Text(text = text, color = colors.accentEnd, style = style)
        }
    }
}
