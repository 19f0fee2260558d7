/*
 * Fills a Material 3 tooltip scope with a plain tooltip whose surface and text colours come from
 * the app palette instead of the Material defaults.
 */
package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography

/** A tooltip bubble with a bold [title] over its [text], in the app's colours. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TooltipScope.ToolTooltip(title: String, text: String) {
    PlainTooltip(
        containerColor = LocalAppColorPalette.current.surface,
        contentColor = LocalAppColorPalette.current.text,
    ) {
        // The title sits above the text in one column, and both use the body style, so only the
        // bold weight tells them apart.
        Column {
            Text(text = title, fontWeight = FontWeight.Bold, style = LocalTypography.current.body)
            Text(text = text, style = LocalTypography.current.body)
        }
    }
}
