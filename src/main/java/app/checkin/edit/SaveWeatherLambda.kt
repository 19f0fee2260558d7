package app.checkin.edit

import M0.q0_2
import M0.t0_2
import app.settings.WeatherMetric
import app.weather.WeatherType
import org.lanmenia.telviren.data.remote.model.WeatherInfoData

class SaveWeatherLambda(
    private val onSaveClick: (WeatherInfoData) -> Unit,
    private val weatherInfo: WeatherInfoData,
    private val onDismiss: () -> Unit,
    private val textState: t0_2<M1.F_2>,
    private val tempState: q0_2,
    private val weatherTypeState: t0_2<WeatherType>,
    private val metric: WeatherMetric,
) : () -> Any? {
    // Saves the edited weather; Celsius input is stored as Fahrenheit
    override fun invoke(): Any? {
        // If parsing the field text gives null, the tempState value is used instead.
        val tempF = pc.n_2.t(textState.value.a.a) ?: tempState.n().toFloat()
        val weatherType = weatherTypeState.value.code
        // Despite its name, tempF holds the value in the selected metric. Celsius is converted (20
        // gives 68); other metrics pass through unchanged.
        val temperature = if (metric == WeatherMetric.CELSIUS) ((tempF * 9 / 5) + 32) else tempF
        onSaveClick(
            weatherInfo.copy(
                temperature = temperature,
                weatherType = weatherType
            )
        )
        // onDismiss runs only after onSaveClick returns; if onSaveClick throws, onDismiss is not
        // called.
        onDismiss()
        return Unit
    }
}
