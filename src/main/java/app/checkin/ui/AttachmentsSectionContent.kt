/*
 * Renders a check-in's attachments area inside a column. When none of the four visibility flags
 * (sleep, exercise, weather, steps) is set, it shows a prompt next to a round button that calls
 * onAddMoodClick. Otherwise it shows a titled flow of MoodInfoRow tiles, one for each enabled
 * value. Every tile gets the same half-width weight and the tint returned by moodCategory, which
 * is called once per tile. The weather tile also needs weatherInfo to be non-null, and its
 * temperature text is formatted according to displayTemp.
 */
package app.checkin.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import obvavia.CheckInOption
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import org.lanmenia.telviren.ui.mood.MoodCategory
import app.ui.buttons.IconTextButton
import app.checkin.describe.ActivitySource as CheckInMoodDetailContent

/**
 * The ExperimentalLayoutApi opt-in covers FlowRow and its maxItemsInEachRow parameter.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.AttachmentsSectionContent(
    shouldDisplay: AttachmentsVisibilitySettings,
    onAddMoodClick: () -> Unit,
    sleepMinutes: Int,
    exerciseMinutes: Int,
    stepCount: Int,
    weatherInfo: WeatherInfoData?,
    displayTemp: CheckInOption,
    moodCategory: () -> MoodCategory
) {
    // The prompt appears only when all four flags are false. If any one flag is true, the tile
    // layout is used instead. For example, if weather is the only flag set and weatherInfo is
    // null, just the title and the trailing spacer are shown.
    if (!shouldDisplay.shouldDisplaySleep&&!shouldDisplay.shouldDisplayExercise&&!shouldDisplay.shouldDisplayWeather&&!shouldDisplay.shouldDisplaySteps) {
        // SpaceBetween puts the message at the start and the button at the end of the full-width
        // row.
        Row(
            Modifier.fillMaxWidth().padding(LocalAppDimensions.current.padding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(R.string.msg_add_moods_from_health_connect),
                style = LocalAppTypography.current.bodyRegular,
                color = LocalAppColorPalette.current.accentEnd
            )

            // The button is sized by iconSize and outlined with a circular border in the accent
            // colour at 0.125 alpha.
            IconTextButton(R.drawable.checkin_mood,
                modifier = Modifier.size(iconSize).border(
                    LocalAppDimensions.current.borderWidth,
                    LocalAppColorPalette.current.accentEnd.copy(alpha = 0.125f),
                    CircleShape
                ), onClick = onAddMoodClick
            )
        }
    } else {
        Column(Modifier.padding(LocalAppDimensions.current.padding)) {
            Text(stringResource(R.string.msg_weather_information),
                style = LocalAppTypography.current.bodyRegular,
                color = LocalAppColorPalette.current.accentEnd
            )

            // With at most two items per row and each tile weighted 0.5f, two tiles share a row
            // equally. For example, three enabled tiles give one full row and then a row holding
            // one tile and the spacer.
            FlowRow(
                Modifier.padding(top = LocalAppDimensions.current.sectionSpacing).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.padding),
                verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.gap),
                maxItemsInEachRow = 2
            ) {
                // Both the flag and non-null data are needed here. The tile's title and icon come
                // from getWeatherType(), and its value text comes from getTempString(displayTemp).
                if (weatherInfo != null && shouldDisplay.shouldDisplayWeather) {
                    // The let only hands the weighted modifier to MoodInfoRow as it. weight is
                    // available because this code runs in the FlowRow's scope.
                    Modifier.weight(0.5f).let {
                        MoodInfoRow(
                            stringResource(weatherInfo.getWeatherType().title),
                            weatherInfo.getTempString(displayTemp),
                            weatherInfo.getWeatherType().icon,
                            moodCategory(),
                            it
                        )
                    }
                }
                // There are no braces, so this if governs only the let expression below. The
                // exercise and steps checks work the same way.
                if (shouldDisplay.shouldDisplaySleep)
                Modifier.weight(0.5f).let {
                    // Sleep minutes are formatted by the SLEEP entry of CheckInMoodDetailContent.
                    // The exercise and steps tiles use the EXERCISE and STEPS entries with their
                    // own counts.
                    MoodInfoRow(
                        stringResource(R.string.sleep_details),
                        CheckInMoodDetailContent.SLEEP.formatValue(sleepMinutes),
                        R.drawable.checkin_duration, moodCategory(), it
                    )
                }

                if (shouldDisplay.shouldDisplayExercise)
                Modifier.weight(0.5f).let {
                    MoodInfoRow(
                        stringResource(R.string.details),
                        CheckInMoodDetailContent.EXERCISE.formatValue(exerciseMinutes),
                        R.drawable.checkin_bolt,
                        moodCategory(),
                        it
                    )
                }
                if (shouldDisplay.shouldDisplaySteps)
                Modifier.weight(0.5f).let {
                    MoodInfoRow(
                        label = stringResource(R.string.activity),value =  CheckInMoodDetailContent.STEPS.formatValue(stepCount),
                        iconRes = R.drawable.checkin_walking, moodCategory(), it
                    )
                }
                // Fills the remaining half of the last row
                Spacer(Modifier.weight(0.5f))
            }
        }
    }

}
