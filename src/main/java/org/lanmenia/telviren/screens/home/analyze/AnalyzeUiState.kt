/*
 * Bundles the analyze screen's state and callbacks into one value. Observable flows carry the
 * selected period, check-in counts and lists, chart samples, tag groups, filters, calendar data
 * and wellbeing surveys. Function fields send user actions, such as period changes, chart taps,
 * filter changes, navigation and survey deletion, back out to whoever built the state. The type
 * itself holds no logic. LaunchSharePdfAction reads it only to report failures through
 * onReportPDFError, so that callback must be able to accept any Exception thrown while building or
 * sharing a report.
 */
package org.lanmenia.telviren.screens.home.analyze

import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import moodlist.WeatherType
import models.VerticalChartData
import org.lanmenia.telviren.data.local.entity.WellbeingDimension
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.ui.mood.MoodCategory
import app.data.converter.ZennoLinData
import app.ixmeren.IxmeRenActionHandler
import app.ixmeren.ViewModelEventHandler
import app.analyze.TagTappedHandler
import app.data.converter.CheckInQuadrant
import app.data.converter.ColorFilter
import app.data.converter.HasValue
import org.lanmenia.telviren.app.flow.EventFlow
import org.lanmenia.telviren.app.flow.Flow2
import org.lanmenia.telviren.app.styleables.ActivityDefaults

/**
 * As a data class, equals, hashCode and copy work on the flow and lambda objects themselves, not
 * on the values those flows currently hold. Two states therefore compare equal only when their
 * fields refer to equal objects, and a copy shares the same flows and callbacks as the original.
 */
data class AnalyzeUiState(
    val eventsFlow: EventFlow,
    val selectedTimeWindow: MutableStateFlow<AnalyzePeriod>,
    val checkInCount: Flow2<Int>,
    val quadrants: ActivityDefaults<CheckInQuadrant>,
    val listMoods: MutableStateFlow<List<DateRange>>,
    val checkIns: Flow2<Checkins>,
    val isWellbeingSurveyEnabled: Flow2<Boolean>,
    val surveysGroupedByDate: Flow2<Map<LocalDate, WellbeingQuestionnaire>>,
    val timeOfDays: MutableStateFlow<List<AnalyzeValueSample>>,
    val timeOfWeek: MutableStateFlow<List<AnalyzeValueSample>>,
    val emotionsGraph: MutableStateFlow<Set<MoodCategory>>,
    val tagsWhatDoing: MutableStateFlow<List<AnalyzeConstraint>>,
    val tagsPerson: MutableStateFlow<List<AnalyzeConstraint>>,
    val tagsLocation: MutableStateFlow<List<AnalyzeConstraint>>,
    val sleepBarChartData: MutableStateFlow<List<AnalyzeTupleSamples>>,
    val exerciseBarChartData: MutableStateFlow<List<AnalyzeTupleSamples>>,
    val stepsBarChartData: MutableStateFlow<List<AnalyzeTupleSamples>>,
    val filter: StateFlow<HasValue>,
    val filterByColor: StateFlow<ColorFilter>,
    val timeWindows: Flow2<List<DateRange>>,
    val lastTimeWindowsIndex: MutableStateFlow<Int>,
    val calendarData: Flow2<ZennoLinData?>,
    val weatherChartData: MutableStateFlow<Map<WeatherType, List<CheckInQuadrant>>>,
    val temperatureChartData: Flow2<List<AnalyzeBoxPlotSamples>>,
    val onTemperatureChartTapped: (Int, MoodCategory) -> Unit,
    val mutateTimeWindow: (AnalyzePeriod) -> Unit,
    val onCheckInTagClick: TagTappedHandler,
    val onToggleMoodQuadrant: (MoodCategory) -> Job,
    val onAllCheckinsClick: (String) -> Unit,
    val onEmotionItemClick: (Mood) -> Unit,
    val onVerticalBarClick: IxmeRenActionHandler,
    val onHorizontalBarClick: ViewModelEventHandler,
    val mutateFilter: (HasValue) -> Unit,
    val mutateFilterByColor: (ColorFilter) -> Unit,
    val onCalendarClick: (LocalDate) -> Unit,
    val onHeaderTapped: (Boolean) -> Unit,
    val onWeatherChartTapped: (WeatherType) -> Unit,
    val onNavWellbeingDimensionDetail: (WellbeingDimension) -> Unit,
    val onDeleteSurvey: (Long) -> Unit,
    val onNavWellbeingSurvey: () -> Unit,
    val onReportPDFError: (Exception) -> Unit,
)
