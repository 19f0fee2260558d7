/*
 * Draws a mood-distribution chart with one column per item. Each column is a stack of coloured
 * segments sized by their share of the item's end value, and a label row underneath shows the
 * item's name and start value. The start values of all items are summed. When that sum is below
 * count, a deficit message with the shortfall appears above the chart, and every column is drawn
 * as a plain placeholder instead of segments. Bars and labels sit in two separate rows that give
 * each item the same weight, so each label column lines up under its bar column.
 */
package app.analyze.quadrants

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ixmeren.IxmeRenActionHandler
import app.data.converter.DayOfWeekChartData
import app.data.converter.ZennoLinData
import app.data.converter.TimeOfDayChartData
import app.data.converter.labelRes
import androidx.compose.ui.graphics.Color
import app.share.clickableComposed
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import org.lanmenia.telviren.R
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Corner radius in dp for outer segment edges and placeholder bars when there are at most four
 * items; compactSpacing is used when there are more than four.
 */
val expandedSpacing = 24f
val compactSpacing = 12f
/**
 * Fixed height in dp of every bar column; the segments inside split this height among themselves
 * by weight.
 */
val maxBarHeight = 360f

@Composable
fun showMoodBreakdown(items: List<ZennoLinData>, count: Int, modifier: Modifier, onSelect: IxmeRenActionHandler) {
    val isCompact = remember(items) { items.size > 4 }
    val edgeSpacing = remember(isCompact) { if (isCompact) compactSpacing.dp else expandedSpacing.dp }
    // Sum of start over all items, compared against count; for example, starts 2, 3 and 1 with
    // count 7 give a total of 6 and a shortfall of 1.
    val total = remember(items) { items.sumOf { it.start } }
    // True only when the summed starts fall short of count; it both adds the deficit text and
    // replaces every segment stack with a placeholder.
    val showCount = remember(total, count) { total < count }
    // Every item gets the same share of the row width
    val unit = remember(total) { if (total > 0) 1f / total else 1f }

    val weekLabels = LocalTypography.current.monoLabel
    val dims = AppDimensions.appDimensions.current
    val localAppColorPalette = LocalAppColorPalette.current

    Column(
        modifier = Modifier.fillMaxWidth().then(modifier),
        verticalArrangement = Arrangement.spacedBy(dims.sectionSpacing)
    ) {
        if (showCount) {
            // The shortfall is passed to the plural resource twice: once as the quantity that
            // picks the plural form and once as the number that is formatted.
            val gap = count - total
            Text(
                text = buildAnnotatedString {
                    append(stringResource(R.string.insight_analysis_distribution_deficit))
                    withStyle(weekLabels.copy(fontWeight = FontWeight.Bold).toSpanStyle()) {
                        append(pluralStringResource(R.plurals.insight_analysis_distribution_deficit_weekly, gap, gap))
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                color = localAppColorPalette.tertiary,
                style = weekLabels,
            )
        }

        var barsModifier: Modifier = Modifier.fillMaxWidth()
        // Top padding is applied only when no deficit text is shown, so the bars keep space above
        // them in its place.
        if (total >= count) {
            barsModifier = barsModifier.padding(top = dims.chartTopPadding)
        }

        Row(
            modifier = barsModifier,
            horizontalArrangement = Arrangement.spacedBy(dims.barSpacing)
        ) {
            // A column is clickable only when the item's start is nonzero. Its weight, unit, is
            // identical for every item, and falls back to 1 when total is 0 so the weight stays
            // finite and positive.
            items.forEach { item ->
                Column(
                    modifier = Modifier.weight(unit).clickableComposed(enabled = item.start != 0, { onSelect(item) }),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(modifier = Modifier.fillMaxWidth().height(maxBarHeight.dp)) {
                        // Segments are drawn only when the item has bars and no deficit is shown;
                        // otherwise a single emptyBar-coloured placeholder fills the full column
                        // height.
                        if (item.bars.isNotEmpty() && !showCount) {
                            item.getBars().forEachIndexed { index, bar ->
                                // Outer segments take the rounded edge, inner ones the smaller radius
                                val topCorner = if (index == 0) edgeSpacing else dims.innerCornerRadius
                                val bottomCorner = if (index == item.bars.lastIndex) edgeSpacing else dims.innerCornerRadius
                                // Segment weight is moodCount over the item's end, floored at 0.05
                                // so tiny shares stay visible; for example, 1 of 40 gives 0.025,
                                // which is raised to 0.05. Weights are relative within the 360dp
                                // column, so each segment's height follows its share of the summed
                                // weights.
                                val ratio = maxOf(0.05f, bar.moodCount.toFloat() / item.end.toFloat())
                                // moodColor is converted to ULong and passed to the Color
                                // constructor as a packed Compose colour value.
                                Box(
                                    modifier = Modifier.fillMaxWidth().weight(ratio)
                                        .background(Color(bar.moodColor.toULong()), RoundedCornerShape(topCorner, topCorner, bottomCorner, bottomCorner))
                                ) {
                                    // The label shows the unfloored share as a whole percent; for
                                    // example, 1 of 40 is 2.5, which rounds to 3%.
                                    Text(
                                        text = "${(bar.moodCount.toFloat() / item.end.toFloat() * 100).roundToInt()}%",
                                        modifier = Modifier.align(Alignment.Center),
                                        color = localAppColorPalette.surfaceB,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Center,
                                        style = LocalTypography.current.captionMono
                                    )
                                }
                            }
                        } else {
                            // The placeholder uses edgeSpacing as the radius on all four corners,
                            // matching the outer corners of a segment stack.
                            Spacer(
                                modifier = Modifier.height(maxBarHeight.dp).fillMaxWidth()
                                    .background(localAppColorPalette.emptyBar, RoundedCornerShape(edgeSpacing))
                            )
                        }
                    }
                }
            }
        }

        // Label row under the bars; it uses the same per-item weight, so each label centres under
        // its own bar.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dims.labelSpacing)
        ) {
            // ZennoLinData is not sealed, so any subtype other than these two gets an empty label;
            // a new subtype needs a branch here. Weekdays use the narrow
            // name in the device locale, e.g. "M" for Monday in English.
            items.forEach { item ->
                val label = when (item) {
                    is TimeOfDayChartData -> stringResource(item.timeOfDay.labelRes)
                    is DayOfWeekChartData -> item.dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.getDefault())
                    else -> ""
                }
                Column(
                    modifier = Modifier.weight(unit),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = label,
                        modifier = Modifier.padding(top = dims.barSpacing).wrapContentWidth(),
                        color = localAppColorPalette.accentEnd,
                        textAlign = TextAlign.Center,
                        style = LocalTypography.current.captionMono
                    )
                    // Second line shows the item's start value, the same number summed into total.
                    Text(
                        text = item.start.toString(),
                        color = localAppColorPalette.tertiary,
                        style = LocalTypography.current.captionMono
                    )
                }
            }
        }
    }
}
