package app.settings

/** The unit the weather sheet takes and shows temperatures in: the weather setting (off, Celsius, Fahrenheit). */
typealias WeatherMetric = obvavia.CheckInOption
