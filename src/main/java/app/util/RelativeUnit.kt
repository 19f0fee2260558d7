package app.util

import kotlin.math.abs

/** The unit of a relative time ("5m", "2h" ago). */
enum class RelativeUnit { SECONDS, MINUTES, HOURS, DAYS }

/**
 * The largest unit the distance between [date] (epoch millis) and now fully holds, and the whole
 * count of it: 90 s gives (MINUTES, 1). (The same reckoning as app.time.TimeUtils.relativeTimeParts,
 * whose R8-merged file stays out of the build.)
 */
fun relativeTimeParts(date: Long): Pair<RelativeUnit, Long> {
    val seconds = abs(System.currentTimeMillis() - date) / 1000
    val minutes = seconds / 60
    val hours = minutes / 60
    return when {
        seconds < 60 -> RelativeUnit.SECONDS to seconds
        minutes < 60 -> RelativeUnit.MINUTES to minutes
        hours < 24 -> RelativeUnit.HOURS to hours
        else -> RelativeUnit.DAYS to hours / 24
    }
}
