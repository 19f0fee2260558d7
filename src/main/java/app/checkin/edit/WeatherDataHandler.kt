/*
 * Logs a weather edit and keeps the chosen weather data in gpsLocation, which MetricsUpdateAction
 * reads when it saves.
 */
package app.checkin.edit

import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import org.lanmenia.telviren.screens.home.checkin.detail.edit.health.EditHealthViewModel

/** Lambda handler for EditHealthViewModel - weather data update callback. */
class WeatherDataHandler(
    private val receiver: EditHealthViewModel
) : Function1<WeatherInfoData, Unit> {
    override operator fun invoke(weather: WeatherInfoData) {
        receiver.log.track(AnalyticsEvent.EDIT_WEATHER, null)
        // The previous value is replaced outright, so only the last choice is saved.
        receiver.gpsLocation.update { weather }
    }
}
