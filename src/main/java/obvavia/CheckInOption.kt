package obvavia

import app.selection.Registry
import org.lanmenia.telviren.R

/**
 * Whether check-ins record the weather, and the unit temperatures are shown in (they are stored
 * in Fahrenheit). Stored by name in the app settings; DISABLED, the first entry, is the default.
 */
enum class CheckInOption(override val labelResId: Int?, val unitSymbol: String) : Registry {
    DISABLED(R.string.option_off, ""),
    CELSIUS(R.string.temperature_celsius, "°C"),
    FAHRENHEIT(R.string.temperature_fahrenheit, "°F");

    companion object {
        fun defaultOption(): CheckInOption = entries.first()
    }
}
