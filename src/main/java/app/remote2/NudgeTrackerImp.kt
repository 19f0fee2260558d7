/*
 * Records when each friend was nudged, keyed by friend id, in a state flow. It exposes that map
 * through NudgeFlow together with the time of the request.
 */
package app.remote2

import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class NudgeTrackerImp: ProfileSource {
    val _nudgeMap = MutableStateFlow<NudgeMap>(emptyMap())

    override fun setProfileId(friendId: String) {
        val timeNow = LocalDateTime.now(ZoneId.systemDefault())
        // update replaces the map with a modified copy. A repeated id overwrites its earlier time.
        _nudgeMap.update {
            val newMap = it.toMutableMap()
            newMap[friendId] = timeNow
            return@update newMap
        }
    }

    override fun getProfileFlow() = NudgeFlow(_nudgeMap, LocalDateTime.now(ZoneId.systemDefault()))
}
