/*
 * Turns a successful location into the weather repository's observed flow for that latitude and
 * longitude.
 */
package app.checkin.edit

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.lanmenia.telviren.data.local.entity.WeatherInfo
import org.lanmenia.telviren.screens.home.checkin.detail.edit.health.EditHealthViewModel
import org.lanmenia.telviren.util.location.LocationStatus

/** Emits the weather flow for the location of a LocationStatus.Success value. */
internal class WeatherLocationFlatMapper(
    private val viewModel: EditHealthViewModel
) {
    suspend fun transform(collector: FlowCollector<WeatherInfo?>, value: LocationStatus) {
        // Any other LocationStatus throws ClassCastException here, so the input must be filtered
        // first.
        val locationState = value as LocationStatus.Success
        // emitAll suspends for as long as the weather flow emits; under transformLatest it is
        // cancelled when a newer location arrives.
        collector.emitAll(
            viewModel.weatherRepository.observeWeather(
                locationState.location.latitude,
                locationState.location.longitude
            )
        )
    }
}
