/*
 * Draws an outlined button with default outlined colors and a border of the theme's border width
 * in the secondary content color. Clicks go to onClick, and the button has nothing inside it.
 */
package app.flow

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimensions

@Composable
fun ReflectIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.outlinedButtonColors(),
        border = BorderStroke(
            LocalDimensions.current.borderWidth,
            LocalColors.current.secondaryContent
        ),
    ) {

    }
}
