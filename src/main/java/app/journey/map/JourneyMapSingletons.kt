/*
 * Holds one shared composable lambda for the journey header text, which the map screen passes as
 * its title slot.
 */
package app.journey.map

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalTypography
import org.lanmenia.telviren.R
import androidx.compose.ui.text.font.FontWeight

val titleContent = @Composable {
    Text(
        text = stringResource(id = R.string.journey_header),
        color = LocalColors.current.textPrimary,
        fontWeight = FontWeight.Bold,
        style = LocalTypography.current.body
    )
}
