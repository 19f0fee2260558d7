package moodlist

import org.lanmenia.telviren.R

/**
 * The weather kind stored with a check-in (by name) and used to group check-ins by weather.
 * NONE stands for "no weather recorded"; key is the name used in exported/imported files.
 */
enum class WeatherType(val key: String, val title: Int, val iconRes: Int) {
    NONE("none", R.string.weather_type_none, R.drawable.ic_weather_temp_24sp),
    RAIN("rain", R.string.weather_type_rain, R.drawable.weather_rain),
    SNOW("snow", R.string.weather_type_snow, R.drawable.weather_snow),
    CLOUDS("clouds", R.string.weather_type_clouds, R.drawable.weather_clouds),
    FEW_CLOUDS("few_clouds", R.string.weather_type_few_clouds, R.drawable.weather_few_clouds),
    CLEAR_SKY("clear_sky", R.string.weather_type_clear_sky, R.drawable.weather_clear),
    OTHER("other", R.string.weather_type_other, R.drawable.ic_weather_temp_24sp);

    val icon: Int get() = iconRes

    companion object {
        /** Every recorded kind (NONE excluded). */
        val all: List<WeatherType> = entries.filter { it != NONE }
    }
}
