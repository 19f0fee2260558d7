/*
 * Stacks a placeholder icon above the given text and a mid-gray not_updated_yet line. The image
 * carries the weight, so it takes the height left after both texts and spans the full width. A top
 * padding separates the text from the image.
 */
package app.ui.friends

import androidx.glance.Image
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import app.ui.glance.glanceStringResource as stringResource
import org.lanmenia.telviren.R
import app.theme.MoodPalette
import app.theme.AppTypography as AppTextStyles

@Composable
internal fun ColumnScope.MoodTitleColumn(text: String) {
    Image(
        provider = ImageProvider(R.drawable.mood_not_selected),
        contentDescription = stringResource(R.string.unknown),
        modifier = GlanceModifier.defaultWeight().fillMaxWidth(),
    )
    Text(
        text = text,
        style = AppTextStyles.Body.copy(color = MoodPalette.DefaultOnSurface),
        modifier = GlanceModifier.padding(top = MoodTitleTopPadding),
    )
    Text(
        text = stringResource(R.string.not_updated_yet),
        style = AppTextStyles.Body.copy(color = MoodPalette.MidGray),
    )
}
