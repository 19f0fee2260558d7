package app.tooltip

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography

/** A plain tooltip bubble with [text], in the app's colours. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TooltipScope.PlainTooltipText(text: String) {
    PlainTooltip(
        containerColor = LocalAppColorPalette.current.surface,
        contentColor = LocalAppColorPalette.current.text,
    ) {
        Text(text = text, style = LocalTypography.current.body)
    }
}
