package org.lanmenia.telviren.screens.settings.obvavia

/**
 * Whether check-ins record the weather, and in which temperature unit. Stored by name in the app
 * settings; DISABLED, the first entry, is the default.
 */
enum class WeatherMetricOption {
    DISABLED,
    CELSIUS,
    FAHRENHEIT,
}
