/*
 * Lays out the header of a check-in detail view. A row holds a column on the left with the
 * localized feeling title and the check-in's moods as text, and the mood icons on the right. Both
 * texts take their size from TitleFontSize, so the two lines match.
 */
package app.checkin.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import app.zalbenor.MoodList
import app.zalbenor.MoodIcons
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

@Composable
fun AnimatedVisibilityScope.CheckInDetailsContent(
    details: CheckInAndDetails,
    title: String
) {
    // Top alignment keeps the icons level with the title's first line when the text column grows
    // to several lines.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppDimensions.current.spacingMedium),
        verticalAlignment = Alignment.Top) {
        // weight(1f) gives the column only the width left after the icons and spacing are
        // measured, so long titles wrap instead of pushing the icons out of the row.
        Column(modifier = Modifier.weight(1f)) {
            // The color argument overrides the color carried by displayMedium, so the title always
            // uses the palette's accent.
            Text(
                text = stringResource(R.string.feeling_title, title),
                color = LocalAppColorPalette.current.accentStart,
                fontSize = TitleFontSize,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.SemiBold,
                style = AppTypography.current.displayMedium
            )

            // This style copies displayMedium with the title's size and weight, but not its
            // italic, so the mood names render upright.
            MoodList(
                listMoods = details.listMoods, label = "",
                style = AppTypography.current.displayMedium.copy(
                    fontSize = TitleFontSize,
                    fontWeight = FontWeight.SemiBold
                ))
        }
        // The icons read the same listMoods as the text above, so both always describe the same
        // check-in.
        MoodIcons(MoodIconSize, MoodIconSpacing, details.listMoods)
    }
}
