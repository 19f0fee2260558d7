/*
 * Starts weather tracking for the edit screen or loads share data, chosen by arity. For arity 0,
 * location updates become weather readings: locations are filtered down to successes, each success
 * is switched to the repository's weather flow, and every reading goes to WeatherUpdateHandler.
 * All of this is collected in viewModelScope.
 */
package app.checkin.edit

import obvavia.CheckInOption
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import org.lanmenia.telviren.data.local.entity.WeatherInfo
import org.lanmenia.telviren.screens.home.checkin.detail.edit.health.EditHealthViewModel
import org.lanmenia.telviren.screens.home.checkin.detail.edit.health.WeatherRequestContinuation
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel
import org.lanmenia.telviren.util.location.LocationStatus

/** Function reference handler: requests weather data for EditHealthViewModel, or loads ShareCheckInViewModel data. */
class WeatherRequestAction(
    private val receiver: Any,
    private val arity: Int
) : Function0<Unit> {
    override operator fun invoke() {
        // As in NavigationAction, the receiver is cast without a check to the type that the arity
        // picks.
        when (arity) {
            0 -> {
                // EditHealthViewModel - weather request
                with(receiver as EditHealthViewModel) {
                    val health = this.healthSettings
                    // The weather option is read once per invoke, so changing it later neither
                    // starts nor stops a collection that is already running. Each invoke with the
                    // option enabled launches another collection.
                    if (health.weather.value != CheckInOption.DISABLED) {
                        // Null locations are removed before the catch. transformLatest cancels the
                        // previous weather flow whenever a newer successful location arrives.
                        val locations = locationClient.locationUpdates(1)
                            .filterNotNull()
                            .catch(LocationErrorHandler())
                            .onEach(WeatherRequestContinuation(this))

                        // Only successful locations are turned into weather requests
                        flow<LocationStatus> { locations.collect(WeatherFilterCollector(this)) }
                            .transformLatest<LocationStatus, WeatherInfo?> { value ->
                                WeatherLocationFlatMapper(this@with).transform(this, value)
                            }
                            .onEach(WeatherUpdateHandler(this))
                            .launchIn(viewModelScope)
                    }
                }
            }
            else -> {
                // ShareCheckInViewModel - loadData
                (receiver as ShareCheckInViewModel).loadData()
            }
        }
    }
}
