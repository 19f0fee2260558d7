/*
 * Lays out one card row with a sentence on the left and the mood count on the right. When the
 * intensity is exactly 1, the sentence is a three-part styled text suggesting a walk. Any other
 * intensity shows the formatted intensity summary, with the mood name and the intensity phrase
 * highlighted. The mood and intensity are read through suppliers during composition.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.mood.moodCategoryColor
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions as LocalThemeDimens
import app.ui.components.HighlightedText
import app.ui.text.buildStyledText
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun ColumnScope.CheckInSectionCardContent(
    moodSupplier: () -> Mood,
    intensitySupplier: () -> Int,
    textStyle: TextStyle,
    summary: String,
) {
    Row(
        modifier = Modifier
            .padding(LocalThemeDimens.current.contentPadding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            // Only the value 1 takes the walk branch. Every other value, including 0 or negative
            // values, falls through to the summary.
            val refreshIntensity = intensitySupplier()
            if (refreshIntensity == 1) {
                Text(
                    text = buildStyledText(
                        stringResource(R.string.walk) + " " to textStyle,
                        stringResource(R.string.to_lift_your_mood) + "\n" to
                            textStyle.copy(color = moodCategoryColor(moodSupplier().moodCategory)),
                        stringResource(R.string.feeling_mood, moodSupplier().name).lowercase() to textStyle,
                    ),
                    style = textStyle,
                )
            } else {
                HighlightedText(
                    text = stringResource(
                        R.string.mood_intensity_summary,
                        moodSupplier().name,
                        intensitySupplier(),
                        summary
                    ),
                    color = LocalAppColorPalette.current.accentStart,
                    highlightStyle = textStyle.copy(color = moodCategoryColor(moodSupplier().moodCategory)),
                    highlights = mapOf(
                        moodSupplier().name to "",
                        stringResource(R.string.intensity_value, intensitySupplier()) to ""
                    ),
                    style = textStyle,
                    onHighlightClick = {},
                )
            }
        }
        // With SpaceBetween, this count is pushed to the far right of the row.
        CheckInDetailComposables.renderMoodCount(
            moodSupplier(),
            intensitySupplier()
        )
    }
}
