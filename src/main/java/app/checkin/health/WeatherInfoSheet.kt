package app.checkin.health

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import app.checkin.describe.TempWeatherType
import app.friendcode.dialog.ActionCallback
import app.theme.AppTheme
import app.ui.buttons.CloseButton
import app.ui.buttons.PrimaryButton
import obvavia.CheckInOption
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.remote.model.WeatherInfoData

/**
 * Shown while [state] is visible: the check-in's weather (fetched or empty) to correct by hand, the
 * kind of weather and the temperature in the chosen unit; Save hands the edited data to [onSave].
 */
@Composable
fun WeatherInfoSheet(
    data: WeatherInfoData,
    unit: CheckInOption,
    state: ActionCallback,
    title: String?,
    onSave: (WeatherInfoData) -> Unit,
    onDismiss: () -> Unit,
) {
    val visible = state.visible.collectAsState()
    if (!visible.value) return
    val kind = remember(data) { mutableStateOf(data.getTempWeatherType()) }
    val temp = remember(data, unit) { mutableFloatStateOf(data.getTempValue(unit).toFloat()) }
    // the range of the slider in the shown unit: -30..50 °C or -22..122 °F
    val range = if (unit == CheckInOption.CELSIUS) -30f..50f else -22f..122f
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.background(AppTheme.colors.background, RoundedCornerShape(AppTheme.dimensions.spacingMedium)).padding(AppTheme.dimensions.spacingMedium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall),
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(title ?: stringResource(R.string.weather_title), Modifier.weight(1f), color = AppTheme.colors.content, style = AppTheme.typography.title)
                CloseButton(onClick = onDismiss)
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TempWeatherType.entries.forEach { type ->
                    Icon(
                        painterResource(type.iconRes), contentDescription = type.name,
                        modifier = Modifier
                            .border(AppTheme.dimensions.spacingTiny, if (type == kind.value) AppTheme.colors.content else Color.Transparent, CircleShape)
                            .clickable { kind.value = type }
                            .padding(AppTheme.dimensions.spacingSmall),
                        tint = AppTheme.colors.content,
                    )
                }
            }
            Text(stringResource(R.string.weather_temperature, "${temp.floatValue.toInt()}${unit.unitSymbol}"), color = AppTheme.colors.content, style = AppTheme.typography.body)
            Slider(value = temp.floatValue.coerceIn(range), onValueChange = { temp.floatValue = it }, valueRange = range)
            PrimaryButton(text = stringResource(R.string.save), modifier = Modifier.fillMaxWidth(), onClick = {
                val shown = temp.floatValue.toInt().toFloat()
                // stored in Fahrenheit, as the weather service gives it
                val fahrenheit = if (unit == CheckInOption.CELSIUS) shown * 9 / 5 + 32 else shown
                onSave(data.copy(weatherId = kind.value.code, temp = fahrenheit))
                state.hide()
            })
        }
    }
}
