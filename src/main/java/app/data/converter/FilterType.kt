package app.data.converter

/**
 * A part of the day the analyze tab sums check-ins by: check-ins made from [startHour] (inclusive)
 * to [endHour] (exclusive, local time) fall in it; a part that passes midnight has endHour below
 * startHour. [key] names it.
 */
data class FilterType(val key: String, val startHour: Int, val endHour: Int) {
    operator fun contains(hour: Int): Boolean =
        if (startHour <= endHour) hour in startHour until endHour else hour >= startHour || hour < endHour
}
