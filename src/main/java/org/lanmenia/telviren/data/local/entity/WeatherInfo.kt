/*
 * Holds one weather reading tied to a check-in, with every measurement nullable. The companion
 * builds one from WeatherInfoData, copying its fields and deriving the weather type, while
 * toMetricSystem reports temp in the unit a CheckInOption selects.
 */
package org.lanmenia.telviren.data.local.entity

import obvavia.CheckInOption
import moodlist.WeatherType
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import java.time.OffsetDateTime

data class WeatherInfo(
    val id: Long = 0,
    val checkInId: Long,
    val createdAt: OffsetDateTime = OffsetDateTime.now(),
    val weatherType: WeatherType? = null,
    val weatherId: Int? = null,
    val temp: Float? = null,
    val humidity: Int? = null,
    val visibility: Int? = null,
    val windSpeed: Float? = null,
    val windGust: Float? = null,
    val clouds: Int? = null,
) {
    /**
     * Create a [WeatherInfo] from [WeatherInfoData]
     */
    companion object {
        /**
         * id stays 0 and createdAt is stamped with the current time when this runs.
         */
        fun getWeatherInfo(weatherInfoData: WeatherInfoData): WeatherInfo =
            WeatherInfo(
                checkInId = weatherInfoData.weatherId?.toLong() ?: 0L,
                weatherType = weatherInfoData.getWeatherType(),
                weatherId = weatherInfoData.weatherId,
                temp = weatherInfoData.temp,
                humidity = weatherInfoData.humidity,
                visibility = weatherInfoData.visibility,
                windSpeed = weatherInfoData.windSpeed,
                windGust = weatherInfoData.windGust,
                clouds = weatherInfoData.clouds
            )
    }

    /**
     * @return Float of the temperature value [temp] set to [metric]
     */
    fun toMetricSystem(metric: CheckInOption) : Float =
        when(metric){
            CheckInOption.CELSIUS -> {
                // Treats temp as Fahrenheit: 68 gives (68 - 32) * 5 / 9 = 20; a null temp yields
                // 0f.
                temp?.let {
                    (it - 32) * 5 / 9
                } ?: 0f
            }
            else -> {
                // Any other option returns temp unchanged, or 0f when it is null.
                temp ?: 0f
            }
        }
}
