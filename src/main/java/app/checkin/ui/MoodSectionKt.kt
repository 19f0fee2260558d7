/*
 * Draws a full-width card with the mood's capitalized name in its category accent color and, one
 * item spacing below, the mood description with its first character uppercased.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.zalbenor.MoodCategoryUtils
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTextStyles
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun MoodSection(modifier: Modifier = Modifier, mood: () -> Mood) {
    CheckInSectionCard(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(LocalAppDimensions.current.contentPadding)) {
            // The mood provider is invoked separately for each field read here, three times in
            // all.
            Text(
                text = mood().capitalizedName,
                color = MoodCategoryUtils.accentColor(mood().moodCategory),
                style = LocalAppTextStyles.current.body
            )

            // A description such as "calm day" shows as "Calm day"; an empty description stays
            // empty.
            Text(
                text = mood().description.replaceFirstChar { it.uppercase() },
                modifier = Modifier.padding(top = LocalAppDimensions.current.itemSpacing),
                color = LocalAppColors.current.descriptions,
                style = LocalAppTextStyles.current.body
            )
        }
    }
}
