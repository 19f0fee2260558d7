package app.location

import android.location.Location

/**
 * Where the device is, or that no location can be had (location services off or not permitted).
 */
sealed class LocationState {
    class LocationAvailable(val location: Location) : LocationState()

    object UnavailableServices : LocationState()
}
