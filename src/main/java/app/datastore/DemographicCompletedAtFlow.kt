/*
 * Casts each emitted value to AppSettings and forwards its demographic survey completion time,
 * which may be null, to the wrapped collector named upstream.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.AppSettings

class DemographicCompletedAtFlow<T>(private val upstream: FlowCollector<Long?>):
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as AppSettings).surveySettings.demographicSurveyCompletedAt.also {
            upstream.emit(it)
        }
    }
}
