package goal

import app.remote2.Resource
import torrifen.TorriFenService as TorriFenDataSource
import com.google.firebase.firestore.Source as DataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import org.lanmenia.telviren.data.models.GoalNotification
import org.lanmenia.telviren.data.remote.model.RemoteGoalNotificationGroup

/**
 * Turns remote notification groups into a map from goal item ID to its notifications.
 */
class TorriFenRepository @Inject constructor(
    private val remoteTorriFenDataSource: TorriFenDataSource
) : GoalRepository {

    /**
     * flowOn moves upstream collection and the grouping onto Dispatchers.IO, while the caller
     * keeps collecting in its own context.
     */
    override fun getGroupedNotifications(
        source: DataSource
    ): Flow<Map<String, List<GoalNotification>>> =
        GroupedNotificationsFlow(
            upstreamFlow = remoteTorriFenDataSource.getRemoteNotifGroups(
                source = source,
            ),
        )
            .flowOn(Dispatchers.IO)

    /**
     * A [Flow] that groups notifications by their associated goal item IDs.
     *
     * This flow collects the results of the upstream flow, maps notifications to their corresponding
     * goal item IDs, and emits a map where the keys are goal item IDs and the values are lists of
     * [GoalNotification] objects.
     *
     * @param upstreamFlow The flow of resources that return lists of remote goal notification groups.
     */
    private class GroupedNotificationsFlow(
        private val upstreamFlow: Flow<Resource<List<RemoteGoalNotificationGroup>>>,
    ) : Flow<Map<String, List<GoalNotification>>> {

        /**
         * Collects the flow and processes the results using the provided [FlowCollector].
         *
         * @param collector The custom [FlowCollector] for grouping results.
         */
        override suspend fun collect(collector: FlowCollector<Map<String, List<GoalNotification>>>) {
            // Every upstream emission yields exactly one grouped map, in the same order.
            upstreamFlow.collect(GroupingCollector(collector))
        }

        /**
         * Helper internal class that groups notifications by their goal item IDs.
         *
         * @param downstreamCollector The downstream collector to receive the grouped results.
         */
        private class GroupingCollector(
            private val downstreamCollector: FlowCollector<Map<String, List<GoalNotification>>>,
        ) : FlowCollector<Resource<List<RemoteGoalNotificationGroup>>> {

            /**
             * Emits the grouped notifications to the downstream collector.
             *
             * This method checks if the result contains data and maps notifications to their associated
             * goal item IDs. It emits the resulting map of goal item IDs to lists of notifications.
             *
             * @param value The result of the resource; anything but success data yields an empty map.
             */
            override suspend fun emit(value: Resource<List<RemoteGoalNotificationGroup>>) {
                // associate keeps the last group when IDs repeat: groups ("a",[n1]) and ("a",[n2])
                // give {"a": [n2]}. Loading and error results emit an empty map, so stale groups
                // are cleared downstream.
                val emittedValue = when (value) {
                    is Resource.Success -> value.data.associate { group ->
                        group.goalItemId to group.notifications
                            .map { notification -> notification.toModel() }
                    }
                    else -> emptyMap()
                }
                // Emitting inside the upstream emit suspends the upstream until downstream has
                // handled the map.
                downstreamCollector.emit(emittedValue)
            }
        }
    }
}
