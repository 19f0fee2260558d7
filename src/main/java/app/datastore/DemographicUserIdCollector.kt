/*
 * Casts each emitted value to AppSettings and passes its demographic survey user id, which may be
 * null, to the downstream collector.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.AppSettings

class DemographicUserIdCollector<T>(private val downstream: FlowCollector<String?>):
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as AppSettings).surveySettings.demographicSurveyUserId.also {
            downstream.emit(it)
        }
    }
}
