/*
 * Sits between a check-in source and a downstream collector: it converts each check-in's local
 * creation time to epoch milliseconds. Only when that yields a value does it set the view model's
 * last-updated time and suggested moods and forward the check-in; otherwise null goes downstream.
 */
package app.friends

import kotlinx.coroutines.flow.FlowCollector
import app.mood2.toEpochMillis
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class CheckInTimestampMapFlow(
    private val upstream: FlowCollector<CheckInAndDetails?>,
    private val viewModel: FriendHomeViewModel
) : FlowCollector<CheckInAndDetails?> {

    override suspend fun emit(value: CheckInAndDetails?) {
        val checkIn = value?.getCheckIn()
        val timestampMillis = checkIn?.getLocalCreatedAt()
        val parsedMillis = timestampMillis?.let { it.toEpochMillis() }

        // A check-in without a creation time is passed on as null
        val emitValue = value?.takeIf {
            if (parsedMillis != null) {
                // Both state writes happen before upstream.emit runs.
                viewModel._lastUpdated.value = parsedMillis
                viewModel._suggestedFriends.value = it.getListMoods()
                true
            } else {
                false
            }
        }

        upstream.emit(emitValue)
    }
}
