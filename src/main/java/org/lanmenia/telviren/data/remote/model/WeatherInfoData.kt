/*
 * Holds one weather snapshot with nullable readings, built from a remote WeatherResult or a stored
 * WeatherInfo through the companion factories. Its methods turn the temperature and the numeric
 * weatherId into display values: a rounded temperature in the chosen unit and one of two category
 * enums.
 */
package org.lanmenia.telviren.data.remote.model

import kotlin.math.roundToInt
import app.checkin.describe.TempWeatherType
import obvavia.CheckInOption
import java.time.LocalDate
import java.time.ZoneId
import moodlist.WeatherType
import org.lanmenia.telviren.data.local.entity.WeatherInfo

data class WeatherInfoData(
    val date: String? = null,
    val weatherId: Int? = null,
    val temp: Float? = null,
    val humidity: Int? = null,
    val visibility: Int? = null,
    val windSpeed: Float? = null,
    val windGust: Float? = null,
    val clouds: Int? = null,
    val localId: Long = 0,
    val checkInId: Long = 0
) {


    // The stored temperature is in Fahrenheit; convert when Celsius is requested.
    fun getTempValue(metric: CheckInOption): Int {
        // A null temperature yields 0, and any option other than CELSIUS returns the stored value
        // unchanged.
        return this.temp?.let { temp ->
            val t = if (metric == CheckInOption.CELSIUS) {
                ((temp - 32) * 5) / 9
            } else {
                temp
            }
            // Rounding comes after conversion, so 70.0 in Celsius becomes 21.11 and then 21.
            t.roundToInt()
        } ?: 0
    }


    fun getTempString(metric: CheckInOption): String {
        val value = getTempValue(metric)
        return "$value${metric.unitSymbol}"
    }

    fun getTempWeatherType(): TempWeatherType {
        return weatherId?.let {
            // 800 and 801 match exactly before the 802..899 range, so 804 gives CLOUDY.
            when (it) {
                800 -> TempWeatherType.SUNNY
                801 -> TempWeatherType.PARTLY_CLOUDY
                in 802..899 -> TempWeatherType.CLOUDY
                in 600..699 -> TempWeatherType.SNOWY
                in 500..599 -> TempWeatherType.RAINY
                in 300..399 -> TempWeatherType.RAINY
                in 200..299 -> TempWeatherType.RAINY
                else -> TempWeatherType.SUNNY
            }
        } ?: TempWeatherType.SUNNY
    }

    fun getWeatherType(): WeatherType {
        return weatherId?.let {
            when (it) {
                800 -> WeatherType.CLEAR_SKY
                801 -> WeatherType.FEW_CLOUDS
                in 802..899 -> WeatherType.CLOUDS
                in 600..699 -> WeatherType.SNOW
                in 500..599 -> WeatherType.RAIN
                in 300..399 -> WeatherType.RAIN
                in 200..299 -> WeatherType.RAIN
                else -> WeatherType.OTHER
            }
        } ?: WeatherType.OTHER
    }


    companion object {
        /**
         * The date comes from the device clock at call time, and the id comes from the first
         * condition only, so it is null when the list is empty.
         */
        fun fromCurrentWeather(currentWeather: WeatherResult): WeatherInfoData = WeatherInfoData(
            LocalDate.now(ZoneId.systemDefault()).toString(),
            currentWeather.weather.firstOrNull()?.id,
            currentWeather.main.temp,
            currentWeather.main.humidity,
            currentWeather.visibility,
            currentWeather.wind.speed,
            0.0f,
            currentWeather.clouds.all,
        )

        fun fromWeatherInfo(weatherInfo: WeatherInfo): WeatherInfoData = WeatherInfoData(
            weatherInfo.createdAt.toString(),
            weatherInfo.weatherId,
            weatherInfo.temp,
            weatherInfo.humidity,
            weatherInfo.visibility,
            weatherInfo.windSpeed,
            weatherInfo.windGust,
            weatherInfo.clouds,
            weatherInfo.id,
            weatherInfo.checkInId,
        )

    }
}
