package app.repository

import kotlinx.coroutines.flow.Flow
import org.lanmenia.telviren.data.local.entity.WeatherInfo
import network.NetworkResult
import org.lanmenia.telviren.data.remote.model.WeatherResult

/**
 * The weather at a place (from the weather service) and the weather kept with a check-in.
 * (WeatherRepository.java is the decompiled form of this interface; Kotlin callers need the
 * suspend form, so this one is built.)
 */
interface WeatherRepository {
    /** Keeps [weatherInfo] with its check-in. */
    suspend fun saveWeather(weatherInfo: WeatherInfo)

    /** The current weather at [lat], [lon]: one result from the weather service. */
    fun observeWeather(lat: Double, lon: Double): Flow<NetworkResult<WeatherResult>>
}
