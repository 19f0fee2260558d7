/*
 * Drops every value that is not LocationStatus.Success, so later steps such as
 * WeatherLocationFlatMapper can cast to Success without failing.
 */
package app.checkin.edit

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.util.location.LocationStatus

/** FlowCollector that only emits LocationStatus.Success values. */
internal class WeatherFilterCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is LocationStatus.Success) {
            upstream.emit(value)
        }
    }
}
