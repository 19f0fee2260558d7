package app.data

import kotlinx.coroutines.flow.Flow
import network.NetworkResult
import org.lanmenia.telviren.data.remote.model.LocationResult

/**
 * Reverse geocoding: the address (postal code) of a place.
 */
interface LocationRepository {
    fun fetchLocationResult(lat: Double, lon: Double): Flow<NetworkResult<LocationResult>>
}
