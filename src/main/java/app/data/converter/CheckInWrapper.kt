/*
 * Bundles a check-in with its tag ids and optional sleep, exercise, weather and step values, each
 * defaulting to null.
 */
package app.data.converter

import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.WeatherInfo

data class CheckInWrapper(
    val checkIn: CheckIn,
    val tagIds: List<Long>,
    val sleepTime: Int? = null,
    val exerciseMinutes: Int? = null,
    val weatherInfo: WeatherInfo? = null,
    val stepsData: Int? = null
)
