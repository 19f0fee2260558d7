/*
 * Declares weather access: a suspend save of a WeatherInfo, and a Flow of network results for a
 * given latitude and longitude.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import network.NetworkResult;
import org.lanmenia.telviren.data.local.entity.WeatherInfo;
import org.lanmenia.telviren.data.remote.model.WeatherResult;

public interface WeatherRepository {
    Object saveWeather(WeatherInfo weatherInfo, Continuation<? super kotlin.Unit> continuation);

    Flow<NetworkResult<WeatherResult>> observeWeather(double lat, double lon);
}
