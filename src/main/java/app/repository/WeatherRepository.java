package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.lanmenia.telviren.data.local.entity.WeatherInfo;

public interface WeatherRepository {
    /**
     * saveWeather suspends; observeWeather returns a stream for the given latitude and longitude.
     */
    Object saveWeather(WeatherInfo weatherInfo, ContinuationImpl continuation);

    uc.i0_2 observeWeather(double lat, double lon);
}
