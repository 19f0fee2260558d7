/*
 * Composable that renders text in the theme's displayLarge style and displayText colour, italic or
 * not as fontStyle says.
 */
package app.expandabletext

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography

@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    fontStyle: FontStyle = FontStyle.Normal
) {
    Text(
        text = text,
        modifier = modifier,
        color = LocalAppColorPalette.current.displayText,
        fontStyle = fontStyle,
        style = LocalTypography.current.displayLarge
    )
}
