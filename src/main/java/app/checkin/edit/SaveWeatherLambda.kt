/*
 * Turns the edited dialog state into a saved WeatherInfoData. It reads the typed text, falling
 * back to tempState, converts Celsius to Fahrenheit, copies weatherInfo with the new temp and
 * weather code, passes the copy to onSaveClick and then calls onDismiss.
 */
package app.checkin.edit

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.settings.WeatherMetric
import app.weather.WeatherType
import org.lanmenia.telviren.data.remote.model.WeatherInfoData

class SaveWeatherLambda(
    private val onSaveClick: (WeatherInfoData) -> Unit,
    private val weatherInfo: WeatherInfoData,
    private val onDismiss: () -> Unit,
    private val textState: MutableState<TextFieldValue>,
    private val tempState: MutableIntState,
    private val weatherTypeState: MutableState<WeatherType>,
    private val metric: WeatherMetric,
) : () -> Any? {
    // Saves the edited weather; Celsius input is stored as Fahrenheit
    override fun invoke(): Any? {
        // Empty text or a lone "-" makes toFloatOrNull return null, so the value from tempState is
        // used instead.
        val tempF = textState.value.text.toFloatOrNull() ?: tempState.intValue.toFloat()
        val weatherType = weatherTypeState.value.code
        // For example, 20 typed under CELSIUS saves 20 * 9 / 5 + 32 = 68, while any other metric
        // saves the number unchanged.
        val temperature = if (metric == WeatherMetric.CELSIUS) ((tempF * 9 / 5) + 32) else tempF
        onSaveClick(
            weatherInfo.copy(
                temp = temperature,
                weatherId = weatherType
            )
        )
        onDismiss()
        return Unit
    }
}
