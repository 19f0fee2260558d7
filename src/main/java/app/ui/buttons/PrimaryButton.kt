package app.ui.buttons

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.scaleDp

/**
 * The main call to action of a screen: a full-width [Button], filled with the accent colour
 * unless [colors] says otherwise, outlined in [colorToggleOff], [size] high.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = LocalAppColorPalette.current.accentEnd,
        contentColor = LocalAppColorPalette.current.background,
        disabledContainerColor = LocalAppColorPalette.current.surfaceA,
        // The label of a disabled button reads dim on its surfaceA fill.
        disabledContentColor = LocalAppColorPalette.current.secondaryText,
    ),
    size: ButtonSize = ButtonSize(AppDimensions.current.baseButtonHeight.scaleDp()),
    colorToggleOff: Color = LocalAppColorPalette.current.secondary,
) {
    Button(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        borderColor = colorToggleOff,
        colors = colors,
        border = size,
    )
}

/** [PrimaryButton] for callers that give [enabled] before the click handler. */
@Composable
fun PrimaryButton(
    text: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    PrimaryButton(text = text, onClick = onClick, modifier = modifier, enabled = enabled, colorToggleOff = LocalAppColorPalette.current.secondary)
}
