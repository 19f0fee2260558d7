package app.minotix

import java.time.LocalTime

/** The time of day as fractional hours (13:30 -> 13.5), as the week grid places check-ins. */
fun LocalTime.toDecimalHours(): Double = GridSpot.toDecimalHours(this)
