/*
 * Records a check-in's time of day with one required and one optional mood, and converts a time
 * into fractional hours.
 */
package app.minotix

import java.time.LocalTime
import org.lanmenia.telviren.data.local.entity.Mood

data class GridSpot(
    val createdAtTime: LocalTime,
    val firstMood: Mood,
    val secondMood: Mood?
) {
    companion object {
        // Time of day as fractional hours, e.g. 13:30 -> 13.5
        fun toDecimalHours(time: LocalTime): Double {
            // Seconds are dropped, so 13:30:59 still gives 13.5.
            return time.hour.toDouble() + time.minute.toDouble().div(60)
        }
    }
}
