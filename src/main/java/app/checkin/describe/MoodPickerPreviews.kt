/*
 * Holds two stored composable lambdas used as preview content. One is a button label that shows
 * the quote string. The other is a HealthCheckInStep filled with fixed sample values. Every
 * callback passed to that step is a shared object whose invoke does nothing, so interacting with
 * the preview changes no state.
 */
package app.checkin.describe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.LocalTypography as LocalAppTextStyles
import java.time.LocalDateTime
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences
import org.lanmenia.telviren.ui.mood.MoodCategory
import weather.TemperatureUnit

object MoodPickerPreviews {
    /**
     * Has a RowScope receiver, so it runs only inside a row scope; it draws the quote text in the
     * buttonLabel style.
     */
    val buttonPreviewContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.txt_quote),
            style = LocalAppTextStyles.current.buttonLabel,
        )
    }
    /**
     * Sample state: SharingPreferences built from 0, the HighEnergyPleasant mood, check-in option
     * 4, and LocalDateTime.now() read each time the lambda runs, so the shown date follows the
     * clock.
     */
    val settingsPreviewContent: @Composable (() -> Unit) = {
        val sharingPreferences = SharingPreferences(0)
        val element = MoodCategory.HighEnergyPleasant
        HealthCheckInStep(
            null,
            true,
            TemperatureUnit.CELSIUS,
            true,
            switchValue = true,
            date = LocalDateTime.now(),
            currentMood = element,
            checkInOption = 4,
            sharingPreferences = sharingPreferences,
            isMyBeing = true,
            onSelectMood = EmptyAction,
            onMoodClick = EmptyAction2,
            onDateTimeChange = IgnoreDateTimeCallback,
            onSelectSource = IgnoreSelectionCallback,
            onCheckInOptionToggle = IgnoreBooleanCallback,
            onMoodCategoryClick = NoOpAction,
            onWeatherReceived = IgnoreWeatherCallback,
            onTitlePositionScale = NoOpAction2,
        )
    }
}
