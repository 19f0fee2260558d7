package settings

import app.datastore.DataStoreManagerImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import obvavia.CheckInOption

/**
 * What the check-in detail page shows besides the health data: the weather, when check-ins take it, in the unit chosen
 * with it (the same setting).
 */
data class DisplaySettings(val showWeather: Boolean = false, val temperatureUnit: CheckInOption = CheckInOption.CELSIUS)

/** The display settings, as the weather setting changes. */
fun DataStoreManagerImpl.displaySettings(): Flow<DisplaySettings> =
    getLocationSettings().map { DisplaySettings(showWeather = it != CheckInOption.DISABLED, temperatureUnit = it) }
