/*
 * A shared callback that drops every WeatherInfoData value passed to it.
 */
package app.checkin.describe

import org.lanmenia.telviren.data.remote.model.WeatherInfoData

object IgnoreWeatherCallback : (WeatherInfoData) -> Unit {
    override fun invoke(weather: WeatherInfoData) {
        // Ignore weather updates
    }
}
