/*
 * Casts each emitted value to AppSettings and passes its survey check-in sync flag to the
 * downstream Boolean collector.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.AppSettings

class CheckInSyncCollector<T>(private val downstream: FlowCollector<Boolean>):
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as AppSettings).surveySettings.isCheckInSyncEnabled.also {
            downstream.emit(it)
        }
    }
}
