package org.lanmenia.telviren.screens.home.checkin.createflow

import app.location.LocationState

/** Sends the GPS settings event when location services are unavailable. */
class RequestWeatherDataCollector(
    private val viewModel: IxmeRenViewModel,
) {
    suspend operator fun invoke(weatherState: LocationState) {
        // Every LocationState other than UnavailableServices is ignored, so no event is sent for
        // it.
        when (weatherState) {
            LocationState.UnavailableServices -> viewModel.sendEvent(IxmeRenViewModel.UiEvent.DisplayGpsSettingsEvent)

            else -> {}
        }
    }
}
