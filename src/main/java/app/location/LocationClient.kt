package app.location

import kotlinx.coroutines.flow.Flow

/**
 * The device's location.
 */
interface LocationClient {
    /** Up to [count] fixes, then the flow ends; UnavailableServices when none can be had. */
    fun locationUpdates(count: Int): Flow<LocationState>

    /** One fix (the current or last known location), or UnavailableServices. */
    fun requestLocation(): Flow<LocationState>
}
