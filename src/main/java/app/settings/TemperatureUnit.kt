package app.settings

/** The weather setting in the temperature unit it is shown in (off, Celsius, Fahrenheit). */
typealias TemperatureUnit = obvavia.CheckInOption
