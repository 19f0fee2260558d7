package app.analyze

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.data.converter.AllTimeRange
import app.data.converter.AnalyzeDate
import app.data.converter.CheckInQuadrant
import app.data.converter.CheckInTagBarData
import app.data.converter.ColorFilter
import app.data.converter.HasValue
import app.data.converter.TemperatureDetail
import app.data.converter.ZennoLinData
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import com.google.accompanist.pager.PagerScope
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.Job
import moodlist.WeatherType
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.CheckInRecord
import org.lanmenia.telviren.screens.home.analyze.AnalyzeUiState
import org.lanmenia.telviren.ui.mood.MoodCategory

// The analyze pager's pages and the entry types its sections take, under the names
// app/analyze/AnalyzePagerContent.kt and AnalyzeCardContent.kt give them.
typealias VerticalBarEntry = ZennoLinData
typealias TitledItem = CheckInTagBarData
typealias HorizontalBarEntry = CategoryChartData
typealias WeatherCondition = WeatherType
typealias MoodHighlightEntry = TemperatureDetail
typealias QuadrantSelectedHandler = (MoodCategory) -> Job
typealias CardClickAction = (MutableTransitionState<Boolean>) -> Unit

/** One chart a page, in the pager's order. */
enum class AnalyzePage {
    MOOD_QUADRANTS, HISTORY, EMOTION_TREND, TIME_OF_DAY, WEEKDAY, TAGS, REMINDERS, SLEEP, STREAKS, ENERGY, FOCUS, WEATHER, TEMPERATURE
}

/** The label of a filter option: a time range's own title, else the study's. */
val HasValue.titleRes: Int get() = (this as? AllTimeRange)?.titleRes ?: R.string.hwf_study

/** The quadrant a colour filter keeps (none for NONE). */
val ColorFilter.category: MoodCategory? get() = moodCategory()

/**
 * A page of the analyze pager: the window's values handed to [AnalyzePagerContent]; the moods of
 * the window's check-ins give the calendar's days (by weekday or by day of the month) and the
 * moods felt most often (as many as the graph shows).
 */
@Composable
fun PagerScope.AnalyzePageContent(
    page: Int,
    uiState: AnalyzeUiState,
    topPadding: Dp,
    sectionStates: SnapshotStateList<CheckInQuadrant>,
    listMoods: List<Any>,
    dateFilter: AllTimeRange,
    checkIns: List<CheckInAndDetails>,
    checkInCount: Int,
    surveys: Map<LocalDate, CheckInRecord>,
    selectedTimeWindow: AnalyzeDate?,
    timeOfDays: List<VerticalBarEntry>,
    timeOfWeek: List<VerticalBarEntry>,
    emotionsGraph: Set<MoodCategory>,
    tagsWhatDoing: List<TitledItem>,
    tagsPerson: List<TitledItem>,
    tagsLocation: List<TitledItem>,
    sleepBarChartData: List<HorizontalBarEntry>,
    exerciseBarChartData: List<HorizontalBarEntry>,
    stepsBarChartData: List<HorizontalBarEntry>,
    weatherChartData: Map<WeatherCondition, List<CheckInQuadrant>>,
    temperatureChartData: List<MoodHighlightEntry>,
) {
    val zone = ZoneId.systemDefault()
    val days = when (dateFilter) {
        AllTimeRange.WEEKLY -> checkIns.groupBy { it.checkIn.createdAt.atZoneSameInstant(zone).dayOfWeek.value }
        AllTimeRange.MONTHLY -> checkIns.groupBy { it.checkIn.createdAt.atZoneSameInstant(zone).dayOfMonth }
        else -> null
    }?.mapValues { (_, list) -> list.flatMap { it.listMoods } }
    val moods = checkIns.flatMap { it.listMoods }
    // The week's seven day rows are taller than the page together: that page scrolls (its rows fill no more than
    // their content then). The month's grid measures itself in the page's height, so it and the other pages do not.
    val weekPage = AnalyzePage.entries[page] == AnalyzePage.HISTORY && dateFilter == AllTimeRange.WEEKLY
    Box(if (weekPage) Modifier.verticalScroll(rememberScrollState()) else Modifier) {
    AnalyzePagerContent(
        uiState, LocalAppDimensions.current.horizontal, sectionStates, moods, dateFilter, checkIns,
        mutableStateOf(checkInCount), mutableStateOf(days), mutableStateOf(selectedTimeWindow),
        mutableStateOf(moods.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.take(5).associate { it.key to it.value }),
        mutableStateOf(timeOfDays), mutableStateOf(timeOfWeek),
        mutableStateOf(tagsWhatDoing), mutableStateOf(tagsPerson), mutableStateOf(tagsLocation),
        mutableStateOf(sleepBarChartData), mutableStateOf(exerciseBarChartData), mutableStateOf(stepsBarChartData),
        mutableStateOf(weatherChartData), mutableStateOf(temperatureChartData),
    ).invoke(this@AnalyzePageContent, page)
    }
}

/** The analyze header: the filter card (app/analyze/AnalyzeCardContent.kt) in a column. */
@Composable
fun ColorFilterTransition(
    category: ColorFilter,
    modifier: Modifier,
    enabled: Boolean,
    isExpanded: MutableTransitionState<Boolean>,
    moodEntry: HasValue,
    onSourceSelected: (HasValue) -> Unit,
    onCategoryChanged: (ColorFilter) -> Unit,
    onCardClick: CardClickAction,
) {
    Column(modifier) {
        AnalyzeCardContent(category, moodEntry, isExpanded, enabled, onSourceSelected, onCategoryChanged, 0, onCardClick)(this)
    }
}

/**
 * The filter card's menu, shown while [isExpanded]: the time windows, the quadrant colours (the
 * chosen one again resets it) and, when the study is on, the wellbeing surveys
 * (app/analyze/MoodSelectionContent.kt).
 */
@Composable
fun AnalyzeCardBody(
    selectedCategory: ColorFilter,
    moodEntry: HasValue,
    isExpanded: MutableTransitionState<Boolean>,
    isWellbeingSurveyEnabled: Boolean,
    modifier: Modifier?,
    onSourceSelected: (HasValue) -> Unit,
    onCategoryChanged: (ColorFilter) -> Unit,
) {
    AnimatedVisibility(isExpanded, (modifier ?: Modifier).padding(top = LocalAppDimensions.current.cardPadding * 3)) {
        MoodSelectionContent(
            ColorFilter.entries.filter { it != ColorFilter.NONE },
            LocalAppColorPalette.current.textSecondary,
            isWellbeingSurveyEnabled,
            moodEntry,
            isExpanded,
            onSourceSelected,
            { color -> onCategoryChanged(color ?: ColorFilter.NONE) },
            selectedCategory,
        )(this, null, 0)
    }
}
