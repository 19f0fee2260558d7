/*
 * Turns the latest location state into the weather flow for its latitude and longitude, and
 * forwards every value of that flow into the upstream collector.
 */
package app.ixmeren

import app.location.LocationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class LocationSuccessFlatMapper(val model: IxmeRenViewModel) {
   suspend fun invoke(upstream: FlowCollector<Any>, latestValue: Any?) {
       // Unchecked cast: any value other than LocationAvailable throws.
       val location = (latestValue as LocationState.LocationAvailable).location
       val weather = model.weatherRepository.observeWeather(location.latitude, location.longitude)
       upstream.emitAll(weather)
   }
}
