/*
 * Exposes a Flow of NotificationSettings as a Flow<Boolean>: each collection collects the source
 * through an inner collector that emits each settings value's isGallaLiaNotificationsEnabled flag.
 */
package insights.notifications

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.NotificationSettings

class BooleanSettingFlow(private val source: Flow<NotificationSettings>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every collect call starts a fresh collection of the source.
        source.collect(WeeklyReviewEnabledCollector(collector))
    }

    private class WeeklyReviewEnabledCollector<T>(private val collector: FlowCollector<Boolean>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            collector.emit((value as NotificationSettings).isGallaLiaNotificationsEnabled)
        }
    }
}
