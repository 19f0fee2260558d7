/*
 * Shows the given text in the default surface color above a fixed mid-gray not_updated_yet line,
 * and uses no mood data.
 */
package app.ui.friends

import androidx.glance.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.glance.glanceStringResource as stringResource
import org.lanmenia.telviren.R
import app.theme.MoodPalette
import app.theme.AppTypography as AppTextStyles

@Composable
internal fun ColumnScope.MoodTextColumn(text: String) {
    Text(
        text = text,
        style = AppTextStyles.Body.copy(color = MoodPalette.DefaultOnSurface),
    )
    Text(
        text = stringResource(R.string.not_updated_yet),
        style = AppTextStyles.Body.copy(color = MoodPalette.MidGray),
    )
}
