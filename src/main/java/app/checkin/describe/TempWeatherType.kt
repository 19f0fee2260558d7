package app.checkin.describe

import org.lanmenia.telviren.R

/**
 * The weather kinds one can pick by hand when editing a check-in's weather; code is the weather
 * id (OpenWeatherMap condition code) each stands for, read back by WeatherInfoData.
 */
enum class TempWeatherType(val code: Int, val iconRes: Int) {
    SUNNY(800, R.drawable.weather_clear),
    PARTLY_CLOUDY(801, R.drawable.weather_few_clouds),
    CLOUDY(802, R.drawable.weather_clouds),
    RAINY(500, R.drawable.weather_rain),
    SNOWY(600, R.drawable.weather_snow),
}
