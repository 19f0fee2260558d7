/*
 * Mirrors one current-weather response, and fromCurrentWeather reads its weather, main,
 * visibility, wind and clouds.
 */
package org.lanmenia.telviren.data.remote.model

data class WeatherResult(
    val coord: Coord,
    val weather: List<Weather>,
    val main: MainData,
    val visibility: Int?,
    val wind: Wind,
    val dt: Int?,
    val clouds: Clouds,
    val sys: Sys,
    val timezone: String
)
