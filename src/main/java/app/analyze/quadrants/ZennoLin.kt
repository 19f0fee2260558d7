/*
 * Draws a per-mood count breakdown in Compose. MoodBreakdown sums the counts, and while fewer than
 * three entries exist it shows EmptyMoodState instead. EmptyMoodState says how many more entries
 * are needed and draws five shrinking placeholder bars. Otherwise MoodBreakdown draws one
 * clickable row per map entry, with the mood's icon, its name and a gradient pill whose width is
 * scaled against the largest count. Both functions read their typography, dimensions and colors
 * from composition locals at the top.
 */
package app.analyze.quadrants

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.share.capitalizeFirst
import app.share.clickableComposed
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * The count parameter is the number of entries still missing. It is used both to pick the plural
 * form and as the number written into that plural string.
 */
@Composable
fun EmptyMoodState(count: Int, modifier: Modifier) {
    val labelStyle = LocalTypography.current.monoLabel
    val dimens = LocalAppDimensions.current
    val colors = LocalAppColorPalette.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimens.spacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // The message is a plain prefix followed by a bold plural phrase. For example, a count of
        // 2 selects the plural form for 2 and substitutes 2 into it. The bold span copies
        // labelStyle with only the weight changed, so size and family match the surrounding text.
        val message = buildAnnotatedString {
            append(stringResource(R.string.No_mood_rated_need_minimum))
            withStyle(labelStyle.copy(fontWeight = FontWeight.Bold).toSpanStyle()) {
                append(
                    pluralStringResource(R.plurals.more_mood, count, count)
                )
            }
        }
        // The extra bottom padding, labelSpacing plus labelPadding, sets the message further apart
        // from the bars than the column's own spacing would.
        Text(
            text = message,
            modifier = Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = dimens.labelSpacing + dimens.labelPadding
            ),
            color = colors.tertiary,
            style = labelStyle
        )
        // Placeholder bars, each shorter than the one above
        (0 until 5).forEach { i ->
            Row(
                Modifier,
                horizontalArrangement = Arrangement.spacedBy(dimens.spacing),
                verticalAlignment = Alignment.Top
            ) {
                // This is a round dot of barSize, standing in for the mood icon of a real row.
                Box(
                    Modifier
                        .size(dimens.barSize)
                        .background(colors.surfaceB, CircleShape)
                )
                // The width fraction falls linearly with the row index: i = 0 gives 5/5 = 1.0 and
                // i = 4 gives 1/5 = 0.2. The 5f forces float division, since integer division
                // would give 0 for every row but the first.
                Box(
                    Modifier
                        .height(dimens.barSize)
                        .fillMaxWidth((5 - i) / 5f)
                        .background(colors.surfaceB, RectangleShape)
                )
            }
        }

    }
}




/**
 * The items map pairs each mood with its logged count. Rows appear in the map's iteration order,
 * and tapping a row passes that row's mood to onMoodClicked.
 */
@Composable
fun MoodBreakdown(items: Map<Mood, Int>, modifier: Modifier, onMoodClicked: (Mood) -> Unit) {
    val dimens = LocalAppDimensions.current
    val colors = LocalAppColorPalette.current
    val labelStyle = LocalTypography.current.monoLabel
    // An empty map sums to 0, which leads to the empty state asking for 3 more entries.
    val total = items.values.sum()
    Box(modifier) {
        // At least three logged moods are needed for the breakdown
        if (total < 3) {
            // The gate and the number shown both count all logged entries.
            EmptyMoodState(
                3 - total,
                Modifier.padding(
                    start = 0.dp,
                    top = dimens.spacing,
                    end = 0.dp,
                    bottom = 0.dp
                )
            )
        } else {
            // A total of at least 3 means the map has at least one entry. So max(), which throws
            // on an empty collection, cannot throw here.
            val max = items.values.max()
            Column(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = dimens.sectionTopPadding,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                verticalArrangement = Arrangement.spacedBy(dimens.spacing),
                horizontalAlignment = Alignment.Start
            ) {
                // The clickable modifier wraps the whole row, so both the label half and the bar
                // half react to a tap.
                items.forEach { (mood, count) ->
                    Row(
                        modifier = Modifier.clickableComposed(true) { onMoodClicked(mood) },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Both halves take weight 0.5f, so the label and the bar each get half of
                        // the row's width, whatever the name length.
                        Row(
                            Modifier.weight(0.5f),
                            horizontalArrangement = Arrangement.spacedBy(dimens.spacing),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The content description is null because the mood name is written
                            // right beside the icon. The drawable is cropped to fill the square
                            // iconSize.
                            Image(
                                painterResource(mood.stillDrawableRes()),
                                null,
                                Modifier.size(dimens.iconSize),
                                contentScale = ContentScale.Crop,
                            )
                            Text(
                                text = mood.name.capitalizeFirst(),
                                modifier = Modifier.padding(
                                    start = 0.dp,
                                    top = 0.dp,
                                    end = dimens.labelSpacing,
                                    bottom = 0.dp
                                ),
                                color = colors.accentEnd,
                                style = labelStyle
                            )
                        }
                        Box(
                            modifier = Modifier.weight(0.5f)
                        ) {
                            // The pill width is count / max, clamped to the range 0.05 to 1. With
                            // max 10, a count of 3 gives 0.3, and a count of 0 is raised to 0.05
                            // so a thin pill still shows. Because fillMaxWidth comes after
                            // padding, the fraction applies to the half's width minus the
                            // horizontal padding. The gradient background then covers that padding
                            // as well as the text.
                            Text(
                                text = count.toString(),
                                modifier = Modifier
                                    .background(
                                        Brush.linearGradient(mood.moodCategory.colors.toList()),
                                        CircleShape,
                                    )
                                    .padding(
                                        horizontal = dimens.labelSpacing,
                                        vertical = dimens.barPadding
                                    )
                                    .fillMaxWidth((count.toFloat() / max).coerceIn(0.05f, 1f)),
                                color = colors.background,
                                style = labelStyle
                            )
                        }
                    }
                }
            }


        }
    }
}
