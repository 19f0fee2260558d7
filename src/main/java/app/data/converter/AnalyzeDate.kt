/*
 * Holds a date range from startDate to endDate, plus display text.
 */
package app.data.converter

import java.time.LocalDate

data class AnalyzeDate(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val formatText: String
)
