package app.analyze

import app.data.converter.TimeOfDay

// Builds the list of all times of day in display order.
object TimeOfDayValues : Function0<List<TimeOfDay>> {
    /**
     * Returns a new list on each call, ordered from early morning to night.
     */
    override fun invoke(): List<TimeOfDay> = listOf(
        TimeOfDay.EARLY_MORNING,
        TimeOfDay.MORNING,
        TimeOfDay.AFTERNOON,
        TimeOfDay.EVENING,
        TimeOfDay.NIGHT,
    )
}
