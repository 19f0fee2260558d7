/*
 * Fetches current weather over HTTP and stores weather records through the injected
 * WeatherInfoDao. observeWeather builds the URL from two string resources and the coordinates,
 * runs the call on the IO dispatcher and parses the body with Gson into WeatherResult, emitting
 * one NetworkResult per collection. saveWeather only writes to the DAO and is not tied to the
 * network path.
 */
package org.lanmenia.telviren.repository

import android.content.Context
import app.data.dao.WeatherInfoDao
import app.repository.WeatherRepository
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import network.NetworkResult
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.WeatherInfo
import org.lanmenia.telviren.data.remote.model.WeatherResult

/**
 * Current weather from the weather service's `weather?lat=&lon=&units=imperial` endpoint
 * (temperatures in Fahrenheit, as WeatherInfoData keeps them); failures come back as
 * NetworkResult.Error. The service's base URL is the string resource weather_api_base_url, which
 * points at this machine.
 */
class WeatherRepositoryImp(
    private val context: Context,
    private val weatherCache: WeatherInfoDao,
) : WeatherRepository {

    /**
     * One client shared by every call, so a slow service cannot hold a call longer than 15
     * seconds.
     */
    private val client = OkHttpClient.Builder().callTimeout(15, TimeUnit.SECONDS).build()

    override suspend fun saveWeather(weatherInfo: WeatherInfo) {
        insertLocalWeatherInfo(weatherInfo)
    }

    private suspend fun insertLocalWeatherInfo(weatherInfo: WeatherInfo) {
        weatherCache.insert(weatherInfo)
    }

    /**
     * The flow is cold, so each collection makes a new request.
     */
    override fun observeWeather(lat: Double, lon: Double): Flow<NetworkResult<WeatherResult>> = flow {
        val result = try {
            val url = context.getString(R.string.weather_api_base_url).toHttpUrl().newBuilder()
                .addPathSegment("weather")
                .addQueryParameter("lat", lat.toString())
                .addQueryParameter("lon", lon.toString())
                .addQueryParameter("units", "imperial")
                .addQueryParameter("appid", context.getString(R.string.weather_api_key))
                .build()
            // use closes the response even when parsing throws.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("Weather service answered ${response.code}")
                NetworkResult.Success(Gson().fromJson(response.body!!.charStream(), WeatherResult::class.java))
            }
        } catch (e: Exception) {
            // A non-2xx code, a malformed base URL, a timeout or a parse failure all become an
            // Error here instead of ending the flow.
            NetworkResult.Error(e)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
