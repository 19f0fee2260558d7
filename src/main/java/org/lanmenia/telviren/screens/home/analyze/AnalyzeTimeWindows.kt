package org.lanmenia.telviren.screens.home.analyze

import app.data.converter.AllTimeRange
import app.data.converter.AnalyzeDate
import app.data.converter.ColorFilter
import app.data.converter.CheckInTagBarData
import app.data.converter.HasValue
import app.data.converter.HorizontalChartData
import app.data.converter.ZennoLinData
import app.analyze.CategoryChartData
import app.data.converter.WhatOption
import app.data.converter.WhereOption
import app.data.converter.WhoOption
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale
import app.data.converter.TemperatureDetail
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.CheckInRecord
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.ui.mood.MoodCategory

// Names AnalyzeUiState gives the values AnalyzeViewModel passes it.
typealias AnalyzePeriod = AnalyzeDate?
typealias Checkins = List<CheckInAndDetails>
typealias AnalyzeValueSample = ZennoLinData
typealias AnalyzeConstraint = CheckInTagBarData
typealias DateRange = AnalyzeDate
typealias AnalyzeBoxPlotSamples = TemperatureDetail
typealias WellbeingQuestionnaire = CheckInRecord
typealias AnalyzeTupleSamples = CategoryChartData

private fun CheckInAndDetails.localDate(): LocalDate =
    checkIn.createdAt.atZoneSameInstant(ZoneId.systemDefault()).toLocalDate()

private fun window(start: LocalDate, end: LocalDate): AnalyzeDate {
    val formatter = DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())
    return AnalyzeDate(start, end, "${start.format(formatter)}-${end.format(formatter)}".uppercase())
}

/**
 * The pages of the analyze tab for this filter: the weeks or months that have check-ins, or one
 * span over all of them ([AllTimeRange]; with no check-in, one window around today), or one page a
 * survey day (the wellbeing study, [app.data.converter.CustomTimeRange]).
 */
fun HasValue.timeWindows(checkIns: List<CheckInAndDetails>, surveys: List<CheckInRecord>): List<AnalyzeDate> {
    if (this !is AllTimeRange) {
        val formatter = DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())
        return surveys.map { it.surveyDate.toLocalDate() }.distinct().sorted()
            .map { AnalyzeDate(it, it, it.format(formatter).uppercase()) }
    }
    // Oldest first: the repository lists check-ins newest first.
    val dates = checkIns.reversed().map { it.localDate() }.ifEmpty { listOf(LocalDate.now()) }
    return when (this) {
        AllTimeRange.WEEKLY -> {
            val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
            val lastDayOfWeek = DayOfWeek.of((firstDayOfWeek.value + 5) % 7 + 1)
            dates.map { it.with(TemporalAdjusters.previousOrSame(firstDayOfWeek)) }.distinct()
                .map { window(it, it.with(TemporalAdjusters.nextOrSame(lastDayOfWeek))) }
        }
        AllTimeRange.MONTHLY -> dates.map { it.withDayOfMonth(1) }.distinct()
            .map { window(it, it.with(TemporalAdjusters.lastDayOfMonth())) }
        AllTimeRange.ALL_TIME -> listOf(window(dates.first(), dates.last()))
    }
}

/** Whether the check-in was made (local date) within this window, both ends included. */
operator fun AnalyzeDate.contains(details: CheckInAndDetails): Boolean =
    details.localDate() in startDate..endDate

/** Whether the check-in has a mood of this quadrant colour; NONE keeps every check-in. */
fun ColorFilter.matches(details: CheckInAndDetails): Boolean =
    this == ColorFilter.NONE || details.filterFirstMood(this) != null || details.filterSecondMood(this) != null

private fun AnalyzeViewModel.defaultTags(labels: List<Int>, type: TagTypeEnum): List<CustomTagEntity> =
    labels.map { CustomTagEntity(name = application.getString(it), type = type) }

/** The tags the tag bars show for a type while the user has none of their own (the seeded ones). */
val AnalyzeViewModel.WhatTags: List<CustomTagEntity>
    get() = defaultTags(WhatOption.entries.map { it.labelRes }, TagTypeEnum.WHAT)
val AnalyzeViewModel.WhoTags: List<CustomTagEntity>
    get() = defaultTags(WhoOption.entries.map { it.labelRes }, TagTypeEnum.WHO)
val AnalyzeViewModel.WhereTags: List<CustomTagEntity>
    get() = defaultTags(WhereOption.entries.map { it.labelRes }, TagTypeEnum.WHERE)
