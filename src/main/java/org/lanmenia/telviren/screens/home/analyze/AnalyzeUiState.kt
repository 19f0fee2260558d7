package org.lanmenia.telviren.screens.home.analyze

import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.analyze.AnalyzeCategoryClickHandler
import app.analyze.AnalyzeErrorHandler
import org.lanmenia.telviren.app.analyze.DayChartContent
import app.analyze.DimensionClickHandler
import app.analyze.EntryEventHandler
import app.analyze.HeaderTapTracker
import app.analyze.MoodCategorySelectedHandler
import app.analyze.MoodFilterTracker
import app.analyze.SetDateFilterFunction
import app.analyze.TagTappedHandler
import app.ixmeren.IxmeRenActionHandler
import app.ixmeren.FeelingActionHandler
import app.ixmeren.SelectionHandler
import app.ixmeren.ViewModelEventHandler
import app.ixmeren.WeatherUpdateHandler
import app.data.converter.CheckInQuadrant
import app.data.converter.ColorFilter
import app.data.converter.HasValue
import org.lanmenia.telviren.app.flow.EventFlow
import org.lanmenia.telviren.app.flow.Flow2
import app.reflect.summary.AnalyzeActionRef
import org.lanmenia.telviren.app.styleables.ActivityDefaults
import screens.settings.developer.ViewModelCallbackRef

/**
 * Holds the analyze screen's state streams and its event handlers in one value. Because this is a
 * data class, equality and copy cover every field, including the handler references. Two states
 * with identical flows but different handler instances are not equal. The MutableStateFlow fields
 * can be written by anyone holding this object; the StateFlow fields are read-only here.
 * LaunchSharePdfAction calls onReportPDFError with any exception raised while building or sharing
 * the report.
 */
data class AnalyzeUiState(
    val eventsFlow: EventFlow,
    val selectedTimeWindow: MutableStateFlow<AnalyzePeriod>,
    val checkInCount: Flow2<Int>,
    val quadrants: ActivityDefaults<CheckInQuadrant>,
    val listMoods: MutableStateFlow<Map<LocalDate, List<Feelings>>>,
    val checkIns: Flow2<Checkins>,
    val isWellbeingSurveyEnabled: Flow2<Boolean>,
    val surveysGroupedByDate: Flow2<Map<LocalDate, List<WellbeingQuestionnaire>>>,
    val timeOfDays: MutableStateFlow<List<AnalyzeValueSample>>,
    val timeOfWeek: MutableStateFlow<List<AnalyzeValueSample>>,
    val emotionsGraph: MutableStateFlow<List<AnalyzeConstraint>>,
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
    val calendarData: Flow2<List<DateCell>>,
    val weatherChartData: MutableStateFlow<List<AnalyzeBoxPlotSamples>>,
    val temperatureChartData: Flow2<List<AnalyzeBoxPlotSamples>>,
    val onTemperatureChartTapped: MoodCategorySelectedHandler,
    val mutateTimeWindow: ViewModelCallbackRef,
    val onCheckInTagClick: TagTappedHandler,
    val onToggleMoodQuadrant: AnalyzeCategoryClickHandler,
    val onAllCheckinsClick: DayChartContent,
    val onEmotionItemClick: FeelingActionHandler,
    val onVerticalBarClick: IxmeRenActionHandler,
    val onHorizontalBarClick: ViewModelEventHandler,
    val mutateFilter: SetDateFilterFunction,
    val mutateFilterByColor: MoodFilterTracker,
    val onCalendarClick: SelectionHandler,
    val onHeaderTapped: HeaderTapTracker,
    val onWeatherChartTapped: EntryEventHandler,
    val onNavWellbeingDimensionDetail: DimensionClickHandler,
    val onDeleteSurvey: WeatherUpdateHandler,
    val onNavWellbeingSurvey: AnalyzeActionRef,
    val onReportPDFError: AnalyzeErrorHandler,
)
