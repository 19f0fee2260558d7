/*
 * Lays out a mood summary: a title, then one row per TemperatureDetail showing its temperature and
 * one dot per MoodCategory. MoodSummary computes the column order and total check-in count once
 * and hands both to every MoodDetailRow, so all rows share the same columns and scaling basis. A
 * tap on a dot goes up through the row's callback, which MoodSummary wraps to add that row's temp.
 */
package app.history.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import app.data.converter.TemperatureDetail
import app.zalbenor.accentColor
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.share.clickableComposed as conditionalClickable
import org.lanmenia.telviren.R
import org.lanmenia.telviren.ui.mood.MoodCategory

@Composable
fun MoodSummary(data: List<TemperatureDetail>, modifier: Modifier, categoryClicked: (Int, MoodCategory) -> Unit) {
    // Columns are sorted once by sortValue, highest first (pleasant first, high energy first within
    // each); with no key, this order is kept
    // for the life of this composition.
    val cols = remember { MoodCategory.entries.sortedByDescending { it.sortValue } }
    // Sum of every row's size, the shared denominator for dot scaling, so a dot reflects its share
    // across all rows rather than within its own row.
    val totalTimes = remember(data) { data.sumOf { detail -> detail.size } }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.mood_summary_title),
            color = LocalAppColorPalette.current.accentStart,
            fontWeight = FontWeight.SemiBold,
            style = LocalTypography.current.displayMedium,
        )

        Spacer(Modifier.height(LocalAppDimensions.current.sectionGap))

        // Takes the column's remaining height; maxWidth sets each row's height to one eighth of
        // the width, e.g. 320dp wide gives 40dp rows.
        BoxWithConstraints(Modifier.weight(1f, fill = true)) {
            Column {
                data.forEach {
                    MoodDetailRow(it, Modifier.Companion.height(this@BoxWithConstraints.maxWidth / 8f), totalTimes, cols) {
                        moodCategory -> categoryClicked(it.temp, moodCategory)
                    }
                }
            }
        }
    }
}

val chartSize = 50.dp

val itemSpacing = 24.dp

@Composable
internal fun MoodDetailRow(detail: TemperatureDetail, modifier: Modifier, totalTimes: Int, cols: List<MoodCategory>, categoryClicked: (MoodCategory) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val temperatureText = "${detail.temp}${detail.systemMetric.unitSymbol}"
        Text(
            text = temperatureText,
            modifier = Modifier.width(chartSize),
            color = LocalAppColorPalette.current.accentStart,
            style = LocalTypography.current.labelLarge,
        )

        for (mood in cols) {
            // A category missing from the map counts as zero, which picks surfaceA and the
            // smallest scale.
            val times = detail.quadrants[mood] ?: 0
            val color = if (times == 0) {
                LocalAppColorPalette.current.surfaceA
            } else {
                mood.accentColor()
            }

            // Dots grow with their share of all check-ins
            val alpha = if (detail.size == 0) .5f else {
                // Example: 3 of 12 total gives 0.25, so scale is 0.5 + 1.3 × 0.25 = 0.825; with
                // non-negative sizes, totalTimes is zero only when every size is zero, and then
                // the branch above is taken instead of dividing.
                lerp(.5f, 1.8f, times.toFloat() / totalTimes)
            }

            Box(
                modifier =
                    Modifier.Companion
                        .size(itemSpacing)
                        .graphicsLayer {
                            // Scaling happens around the centre of the fixed itemSpacing box, so
                            // layout size is unchanged while a dot can draw past its box.
                            scaleX = alpha
                            scaleY = alpha
                        }
                        .background(color, CircleShape)
                        .conditionalClickable(times != 0) { categoryClicked(mood) },
            )
        }
    }
}
