/*
 * Looks up the postal address of a latitude and longitude. Each collection of the returned flow
 * builds the request URL, makes one blocking HTTP call on the IO dispatcher, parses the JSON body
 * into a LocationResult and emits exactly one NetworkResult.
 */
package app.data

import android.content.Context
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
import org.lanmenia.telviren.data.remote.model.LocationResult

/**
 * [LocationRepository] over a reverse-geocoding service (`reverse?format=json&lat=&lon=`, answering
 * `{"address": {"postcode": ...}}`). Its base URL is the string resource geocoding_api_base_url,
 * which points at this machine.
 */
class GeocodingRepository(private val context: Context) : LocationRepository {

    /**
     * One client serves each repository instance, and callTimeout caps the whole call, from
     * connecting to reading the end of the body, at 15 seconds.
     */
    private val client = OkHttpClient.Builder().callTimeout(15, TimeUnit.SECONDS).build()

    override fun fetchLocationResult(lat: Double, lon: Double): Flow<NetworkResult<LocationResult>> = flow {
        // Every failure is caught and emitted as an Error instead of being thrown: a bad base URL,
        // a network error, a timeout, a non-2xx status, a missing body or malformed JSON.
        val result = try {
            val url = context.getString(R.string.geocoding_api_base_url).toHttpUrl().newBuilder()
                .addPathSegment("reverse")
                .addQueryParameter("format", "json")
                .addQueryParameter("lat", lat.toString())
                .addQueryParameter("lon", lon.toString())
                .build()
            // use closes the response whether parsing succeeds or throws.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("Geocoding service answered ${response.code}")
                NetworkResult.Success(Gson().fromJson(response.body!!.charStream(), LocationResult::class.java))
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
        // Only one value is emitted per collection, so collectors see either a Success or an
        // Error, never both.
        emit(result)
    }.flowOn(Dispatchers.IO)
}
