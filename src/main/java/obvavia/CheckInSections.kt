/*
 * Builds a scrolling column of check-in settings: a required-fields label, then four option
 * sections (exercise, sleep, steps, weather), then a closing spacer. The caller holds every
 * selection and callback, so this code keeps no state beyond its scroll position. The three health
 * sections share one options list and differ only in which selection they mark and which callback
 * gets the choice. The weather section lists every CheckInOption value. The private OptionSection
 * extension maps the short parameter names onto ReminderOptionsUi's own OptionSection, and the
 * section lambdas cast the Registry they receive back to their section's option type.
 */
package obvavia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.selection.ReminderOptionsUi
import app.selection.Registry
import app.ui.components.BottomSpacer
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.theme.LocalAppDimensions as appDimensions
import org.lanmenia.telviren.R

/** Scrollable column with the exercise, sleep, steps and weather option sections. */
@Composable
fun showCheckInSections(
    exerciseCheckedState: HealthOption,
    sleepCheckedState: HealthOption,
    stepsCheckedState: HealthOption,
    weatherCheckedState: CheckInOption,
    options: List<HealthOption>,
    modifier: Modifier = Modifier,
    clickAdapter: (HealthOption) -> Unit,
    selectAdapter: (HealthOption) -> Unit,
    reAuthAdapter: (HealthOption) -> Unit,
    onWeatherSelect: (CheckInOption) -> Unit
) {
    // Dimensions are read once here and reused for the column padding, the section spacing and the
    // label insets.
    val dimens = appDimensions.current
    // The caller's modifier comes first, and the padding sits before verticalScroll, so the
    // horizontal inset stays fixed while the content scrolls inside it. spacedBy puts
    // sectionSpacing between every pair of children, the label and the final spacer included.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = dimens.screenHorizontalPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(dimens.sectionSpacing)
    ) {
        // The two padding calls stack: start contentHorizontalPadding and end itemSpacing, then
        // itemSpacing above and below. These add to the column's screenHorizontalPadding, so the
        // label's start inset is the sum of both values.
        Text(
            text = stringResource(R.string.label_required),
            modifier = Modifier
                .padding(start = dimens.contentHorizontalPadding, end = dimens.itemSpacing)
                .padding(vertical = dimens.itemSpacing)
                .fillMaxWidth(),
            color = LocalAppColorPalette.current.tertiary,
            style = LocalTypography.current.monoLabel
        )
        // Exercise
        ReminderOptionsUi.OptionSection(
            title = stringResource(R.string.check_in_options_exercise_title),
            subtitle = null,
            icon = R.drawable.ic_run_24dp,
            options = options,
            selected = exerciseCheckedState,
            onSelect = OptionClickAdapter(clickAdapter)
        )
        // Sleep
        ReminderOptionsUi.OptionSection(
            title = stringResource(R.string.check_in_options_sleep_title),
            subtitle = null,
            icon = R.drawable.ic_sleep_24dp,
            options = options,
            selected = sleepCheckedState,
            onSelect = OptionSelectAdapter(selectAdapter)
        )
        // Steps
        ReminderOptionsUi.OptionSection(
            title = stringResource(R.string.check_in_options_steps_title),
            subtitle = null,
            icon = R.drawable.ic_weather_degree_24sp,
            options = options,
            selected = stepsCheckedState,
            onSelect = { reAuthAdapter(it as HealthOption) }
        )
        // Weather
        ReminderOptionsUi.OptionSection(
            title = stringResource(R.string.check_in_options_weather_unit_title),
            subtitle = stringResource(R.string.check_in_options_weather_unit_subtitle),
            icon = R.drawable.ic_weather_temp_24sp,
            options = CheckInOption.values().toList(),
            selected = weatherCheckedState,
            onSelect = { onWeatherSelect(it as CheckInOption) }
        )
        // The spacer closes the column after the weather section, and spacedBy still places
        // sectionSpacing before it.
        BottomSpacer()
    }
}

/**
 * One option section as the sections above name its parts: [icon] beside the [title], [selected]
 * among [options], [onSelect] on a choice (ReminderOptionsUi's value, selectedOption, onOptionSelected).
 */
@Composable
private fun ReminderOptionsUi.OptionSection(
    title: String,
    subtitle: String?,
    icon: Int?,
    options: List<Registry>,
    selected: Registry,
    onSelect: (Registry) -> Unit,
) = OptionSection(title = title, subtitle = subtitle, value = icon, options = options, selectedOption = selected, onOptionSelected = onSelect)
