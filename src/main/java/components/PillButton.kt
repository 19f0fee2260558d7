package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography

/**
 * A small rounded outlined button; [selected] fills it with the accent colour. [modifier] pads its label inside the
 * pill (the callers' horizontal padding is the pill's own), so a row of pills keeps each label on one line.
 */
@Composable
fun PillButton(text: String, modifier: Modifier = Modifier, selected: Boolean = false, onClick: () -> Unit) {
    val colors = LocalAppColorPalette.current
    OutlinedButton(
        onClick = onClick,
        shape = RoundedCornerShape(percent = 50),
        border = BorderStroke(LocalAppDimensions.current.borderWidth, colors.accentEnd),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = if (selected) colors.accentEnd else colors.background,
            contentColor = if (selected) colors.background else colors.accentEnd,
        ),
        contentPadding = PaddingValues(vertical = ButtonDefaults.ContentPadding.calculateTopPadding()),
    ) {
        Text(text, modifier, style = LocalTypography.current.labelLarge)
    }
}
