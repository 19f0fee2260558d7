/*
 * Renders a weather mood section with a title, then either a "no data" message when the map is
 * empty or a wrapping row with one clickable column per weather type. Each column holds a pie
 * chart drawn by PieChartDrawLambda and a colored list of mood percentages. Column width comes
 * from the box's maximum width and the number of weather types, and that one width sets the canvas
 * size and the chart's stroke width. Clicking a column passes its WeatherType to
 * entryEventHandler.
 */
package app.history.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import org.lanmenia.telviren.R
import app.analyze.EntryEventHandler
import app.data.converter.CheckInQuadrant
import app.share.clickableComposed as clickableItem
import androidx.compose.foundation.layout.Spacer
import app.zalbenor.MoodCategoryUtils
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import com.google.accompanist.flowlayout.FlowRow
import androidx.compose.ui.text.font.FontWeight
import moodlist.WeatherType

/**
 * Weather type mood data section: a title followed by a flow of weather types
 * with their mood percentages.
 */
@Composable
fun showWeatherData(
    weatherData: Map<WeatherType, List<CheckInQuadrant>>,
    modifier: Modifier,
    entryEventHandler: (WeatherType) -> Unit
) {
    // The count picks both the column count and the chart padding below: more than two types
    // switches to the denser three-column layout.
    val weatherTypeCount = weatherData.size
    // chartRadius is converted from Dp to pixels once, because the Canvas draw scope works in
    // pixels, and is then passed to the chart as its inset.
    val moodAndNoteGap = with(LocalDensity.current) { AppDimensions.appDimensions.current.chartRadius.toPx() }
    val moodTextStyle = LocalTypography.current.captionMono
    Column(
        modifier = modifier
    ) {
        // The title is shown whether or not there is data.
        Text(
            text = stringResource(R.string.weekly_weather_section_title),
            color = LocalAppColorPalette.current.onAccent,
            fontWeight = FontWeight.SemiBold,
            style = LocalTypography.current.displayMedium,
        )

        // An empty map shows a message in place of any charts.
        if (weatherData.isEmpty()) {
            val captionMono = LocalTypography.current.monoLabel
            Text(
                text = buildAnnotatedString {
                    // Both string resources go into one Text so they wrap together. The plain part
                    // comes first and the extra-bold part follows.
                    append(stringResource(R.string.insufficient_data_for_display_time))
                    withStyle(
                        style = captionMono.copy(fontWeight = FontWeight.ExtraBold).toSpanStyle()
                    ) {
                        append(stringResource(R.string.no_data))
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppDimensions.appDimensions.current.spacingMedium),
                color = LocalAppColorPalette.current.tertiary,
                style = captionMono,
            )
        } else {
            // This spacer separates the title from the charts only when data is present. The empty
            // case uses top padding on its Text instead.
            Spacer(modifier = Modifier.height(AppDimensions.appDimensions.current.sectionSpacing))
            // Flow of weather types with their mood data
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth()
            ) {
                // This holds the box's maximum width in Dp and is the base for every column size
                // below.
                val horizontalArrangement = maxWidth

                // Calculate dynamic column width: default 2.15 columns, expand to 3 columns if more than 2 weather types
                val columnCount = if (weatherTypeCount > 2) 3f else 2.15f
                // With a 360.dp width and three or more types, columnWidth is 120.dp. With one or
                // two types it is about 167.4.dp, since 360 / 2.15 ≈ 167.4.
                val columnWidth = horizontalArrangement / columnCount
                // Subtracting columnSpacing leaves a gap between columns. availableWidth is used
                // for both the canvas width and height, so each chart is square.
                val availableWidth = columnWidth - AppDimensions.appDimensions.current.columnSpacing

                // Columns that do not fit on a line wrap onto a new one, and crossAxisSpacing sets
                // the vertical gap between wrapped lines.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    crossAxisSpacing = AppDimensions.appDimensions.current.rowSpacing
                ) {
                    // One column per weather type, sized to the computed width
                    for ((weatherType, moodRatings) in weatherData) {
                        val iconGraphicsLayer = painterResource(weatherType.iconRes)
                        // Keying remember on the handler and the type keeps the same click lambda
                        // across recompositions until either key changes.
                        val onWeatherTypeClick = remember(entryEventHandler, weatherType) {
                            { entryEventHandler(weatherType) }
                        }
                        // The whole column, chart and text together, is the click target.
                        Column(
                            modifier = Modifier
                                .wrapContentWidth()
                                .clickableItem(true, onWeatherTypeClick),
                            verticalArrangement = Arrangement.spacedBy(AppDimensions.appDimensions.current.spacingSmall),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Weather type chart
                            val chartPadding = if (weatherTypeCount > 2) {
                                // Three-column layouts get the smaller padding, so the narrower
                                // charts keep more of their width.
                                AppDimensions.appDimensions.current.spacingSmall
                            } else {
                                AppDimensions.appDimensions.current.spacingMedium
                            }
                            // The padding is added outside the availableWidth square, so each
                            // column grows by twice chartPadding in each direction.
                            Canvas(
                                modifier = Modifier
                                    .padding(chartPadding)
                                    .width(availableWidth)
                                    .height(availableWidth),
                            ) {
                                // PieChartDrawLambda returns a drawing function, which is invoked
                                // at once with this canvas's draw scope.
                                PieChartDrawLambda(
                                    strokeWidth = availableWidth,
                                    categories = moodRatings,
                                    painter = iconGraphicsLayer,
                                    inset = moodAndNoteGap,
                                )(this)
                            }
                            // Mood percentages below the chart
                            val moodText = buildAnnotatedString {
                                moodRatings.forEachIndexed { index, moodRating ->
                                    // Format percentage text
                                    val percentText = buildString {
                                        // Even indices are followed by two spaces and odd ones by
                                        // a newline, which pairs percentages two per line. For
                                        // example, ratings of 40, 30, 20 and 10 show as "40%  30%"
                                        // then "20%  10%", followed by a trailing newline.
                                        val moodSeparator = if (index % 2 != 0) "\n" else "  "
                                        // For a fractional percent, toInt drops the fraction, so
                                        // 33.9 shows as 33%.
                                        append("${moodRating.percent.toInt()}%${moodSeparator}")
                                    }

                                    // The color follows each rating's category, not its position
                                    // in the list.
                                    val color = MoodCategoryUtils.accentColor(moodRating.category)

                                    val moodSpanStyle = moodTextStyle.copy(color = color).toSpanStyle()
                                    withStyle(style = moodSpanStyle) {
                                        append(percentText)
                                    }
                                }
                            }
                            // The span colors set per rating take precedence over the onAccent
                            // color passed here.
                            Text(
                                text = moodText,
                                color = LocalAppColorPalette.current.onAccent,
                                fontWeight = FontWeight.W600,
                                style = LocalTypography.current.captionMono,
                            )
                        }
                    }
                }
            }
        }
    }
}
