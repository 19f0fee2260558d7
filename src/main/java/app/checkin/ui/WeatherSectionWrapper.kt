package app.checkin.ui

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import org.lanmenia.telviren.ui.mood.MoodCategory
import obvavia.CheckInOption

/**
 * Passes every argument straight to WeatherCard by name. moodCategory stays a lambda, so the
 * category is read where it is used, not here.
 */
@Composable
fun WeatherSectionWrapper(weatherInfo: WeatherInfoData?, sleepDurationMinutes: Int, exerciseDurationMinutes: Int, stepCount: Int, shouldDisplay: AttachmentsVisibilitySettings, modifier: Modifier, displayTemp: CheckInOption,moodCategory: () -> MoodCategory, onAddMoodClick: () -> Unit) {
    WeatherCard(
        modifier = modifier,
        weatherInfo = weatherInfo,
        tempUnit = displayTemp,sleepMinutes=sleepDurationMinutes, exerciseMinutes = exerciseDurationMinutes, stepCount = stepCount,
        moodCategory = moodCategory, settings = shouldDisplay, onClick = onAddMoodClick)
}
