/*
 * Lays out the attachments card and a label-value row with an icon, both using mood category
 * accent colors. WeatherCard passes its weather, sleep, exercise and step values with its click
 * handler into AttachmentsSectionContent inside a clickable full-width card. MoodInfoRow places a
 * label above a value on the left and a tinted icon on the right.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.zalbenor.MoodCategoryUtils
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalTypography as LocalAppTextStyles
import obvavia.CheckInOption
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import org.lanmenia.telviren.ui.mood.MoodCategory

val CardSpacing: Float = 40f

@Composable
fun WeatherCard(
    weatherInfo: WeatherInfoData?,
    sleepMinutes: Int,
    exerciseMinutes: Int,
    stepCount: Int,
    settings: AttachmentsVisibilitySettings,
    modifier: Modifier = Modifier,
    tempUnit: CheckInOption?,
    moodCategory: () -> MoodCategory,
    onClick: () -> Unit
) {
    CheckInSectionCard(modifier = modifier.fillMaxWidth(), onClick = onClick) {
        Column {
            // A null tempUnit falls back to Celsius, and the same onClick reaches both the card
            // and its content.
            AttachmentsSectionContent(settings, onClick, sleepMinutes, exerciseMinutes, stepCount, weatherInfo, tempUnit ?: CheckInOption.CELSIUS, moodCategory)
        }
    }
}

@Composable
internal fun MoodInfoRow(
    label: String,
    value: String,
    iconRes: Int,
    category: MoodCategory,
    modifier: Modifier = Modifier
) {
    // SpaceBetween pushes the text column to the start and the icon to the end of whatever width
    // the modifier gives.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(
                text = label,
                color = LocalAppColors.current.descriptions,
                style = LocalAppTextStyles.current.body
            )
            Text(
                text = value,
                color = MoodCategoryUtils.accentColor(category),
                style = LocalAppTextStyles.current.body
            )
        }

        // The label doubles as the icon's content description, so screen readers announce the same
        // text that is shown.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = label,
            tint = MoodCategoryUtils.accentColor(category)
        )
    }
}
