package app.weather

/** The kinds of weather the weather sheet offers, each with its weather id and icon. */
typealias WeatherType = app.checkin.describe.TempWeatherType
