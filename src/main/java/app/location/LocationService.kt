/*
 * Turns LocationManager callbacks into a flow of LocationState: each collection picks a permitted,
 * enabled provider, sends the cached fix and then live ones, and when take(count) ends the flow,
 * awaitClose unregisters the listener.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.take

/**
 * [LocationClient] over the platform LocationManager (network or GPS provider, coarse accuracy is
 * enough for weather and postal codes). The last known fix comes first when there is one.
 */
class LocationService(private val context: Context) : LocationClient {

    private val manager get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * The permission check happens in usableProvider, which returns null without a grant, so
     * requestLocationUpdates is never reached unpermitted.
     */
    @SuppressLint("MissingPermission")
    override fun locationUpdates(count: Int): Flow<LocationState> = callbackFlow {
        val provider = usableProvider()
        if (provider == null) {
            trySend(LocationState.UnavailableServices)
            close()
            // close() has already ended the channel, so awaitClose returns at once and collectors
            // get only UnavailableServices.
            awaitClose()
            return@callbackFlow
        }
        // The cached fix counts toward take(count): with a count of 1 and a cached fix,
        // requestLocation ends without waiting for a live one.
        manager.getLastKnownLocation(provider)?.let { trySend(LocationState.LocationAvailable(it)) }
        val listener = LocationListener { location: Location -> trySend(LocationState.LocationAvailable(location)) }
        manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
        awaitClose { manager.removeUpdates(listener) }
    }.take(count)

    override fun requestLocation(): Flow<LocationState> = locationUpdates(1)

    private fun usableProvider(): String? {
        val granted = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!granted) return null
        // Providers are tried in this order; one whose check throws counts as disabled, and none
        // enabled gives null.
        return listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER)
            .firstOrNull { runCatching { manager.isProviderEnabled(it) }.getOrDefault(false) }
    }
}
