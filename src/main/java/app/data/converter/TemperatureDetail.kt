package app.data.converter

import obvavia.CheckInOption
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * quadrants is keyed by MoodCategory, so each category holds at most one count.
 */
data class TemperatureDetail(
    val temp: Int,
    val size: Int,
    val quadrants: Map<MoodCategory, Int>,
    val systemMetric: CheckInOption
) {
    // The band's upper bound: it holds the check-ins above the previous tick up to temp
    val upperBound: Int get() = temp
}
