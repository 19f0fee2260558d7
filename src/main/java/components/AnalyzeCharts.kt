package components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.horizontalScroll
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.time.ZoneId
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.converter.AllTimeRange
import app.data.converter.AnalyzeDate
import app.data.converter.ColorFilter
import app.data.converter.CustomTimeRange
import app.data.converter.HasValue
import app.data.converter.StackedBarInfo
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import org.lanmenia.telviren.R
import app.history.ui.MoodSummary
import app.history.ui.EmotionsGraph
import app.history.ui.showWeatherData
import app.history.ui.TagsSection
import app.history.ui.TitledItemsSection
import app.history.ui.TimeOfDaySection
import app.analyze.MoodSelectionContent
import app.analyze.quadrants.WeekCalendar
import app.analyze.quadrants.monthCalendar
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.analyze.AnalyzeUiState

/** A bar split by mood colour, each part as wide as its count. */
@Composable
private fun StackedBar(bars: List<StackedBarInfo>, modifier: Modifier = Modifier) {
    Row(modifier.height(16.dp)) {
        bars.filter { it.moodCount > 0 }.forEach {
            Box(Modifier.weight(it.moodCount.toFloat()).fillMaxHeight().background(Color(it.moodColor.toULong())))
        }
    }
}

/**
 * The charts of the selected time window: the check-in count, the moods per quadrant, the check-ins
 * per part of the day, per day of the week and per sleep / exercise / steps range, the moods felt
 * most often, the moods per weather and per temperature and the what / who / where tag bars (a tap
 * on the count, a day, a bar, a mood or a temperature dot opens its check-ins).
 */
@Composable
fun AnalyzeCharts(
    timeWindows: List<AnalyzeDate>,
    checkIns: List<CheckInAndDetails>,
    uiState: AnalyzeUiState,
    modifier: Modifier = Modifier,
) {
    val count by uiState.checkInCount.collectAsState()
    val quadrants by uiState.calendarData.collectAsState()
    val timeOfDay by uiState.timeOfDays.collectAsState()
    val daysOfWeek by uiState.timeOfWeek.collectAsState()
    val sleep by uiState.sleepBarChartData.collectAsState()
    val exercise by uiState.exerciseBarChartData.collectAsState()
    val steps by uiState.stepsBarChartData.collectAsState()
    val tagsWhat by uiState.tagsWhatDoing.collectAsState()
    val tagsWho by uiState.tagsPerson.collectAsState()
    val tagsWhere by uiState.tagsLocation.collectAsState()
    val weather by uiState.weatherChartData.collectAsState()
    val temperatures by uiState.temperatureChartData.collectAsState()
    val colors = LocalAppColorPalette.current
    val typography = LocalTypography.current
    Column(modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.mood_quadrants_title), color = colors.textPrimary, style = typography.title)
        // A tap on the count opens all check-ins of the window, a tap on a day those of that day
        val window by uiState.selectedTimeWindow.collectAsState()
        val allTitle = window?.formatText ?: stringResource(R.string.all_summaries)
        Text(stringResource(R.string.mood_quadrants_mood_clicks, count), Modifier.clickable { uiState.onAllCheckinsClick(allTitle) }, color = colors.textSecondary, style = typography.body)
        val filter by uiState.filter.collectAsState()
        if (filter == AllTimeRange.WEEKLY) {
            // The week's seven days with their moods (keyed by ISO day of the week); a tap opens that day's
            WeekCalendar(
                checkIns.groupBy { it.checkIn.createdAt.atZoneSameInstant(ZoneId.systemDefault()).dayOfWeek.value }
                    .mapValues { (_, list) -> list.flatMap { it.listMoods } },
                window,
                Modifier.fillMaxWidth(),
                uiState.onCalendarClick,
            )
        } else if (filter == AllTimeRange.MONTHLY) {
            // The month's days with their moods (keyed by day of the month); a tap opens that day's
            monthCalendar(
                checkIns.groupBy { it.checkIn.createdAt.atZoneSameInstant(ZoneId.systemDefault()).dayOfMonth }
                    .mapValues { (_, list) -> list.flatMap { it.listMoods } },
                window,
                Modifier.fillMaxWidth().heightIn(max = 600.dp),
                uiState.onCalendarClick,
            )
        } else Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            checkIns.groupingBy { it.checkIn.createdAt.atZoneSameInstant(ZoneId.systemDefault()).toLocalDate() }.eachCount().entries.sortedByDescending { it.key }.take(7).forEach { (day, n) ->
                Text("${day.format(DateTimeFormatter.ofPattern("MMM d", Locale.getDefault()))} ($n)", Modifier.clickable { uiState.onCalendarClick(day) }, color = colors.textPrimary, style = typography.bodySmall)
            }
        }
        quadrants?.let { StackedBar(it.bars.filterIsInstance<StackedBarInfo>(), Modifier.fillMaxWidth()) }
        // The check-ins per part of the day and per day of the week (the minimum count of check-ins
        // each needs is the first commit's: 5 and 6); a tap opens those of that part or weekday
        TimeOfDaySection(stringResource(R.string.analyze_time_of_day_title), timeOfDay, 5, Modifier.fillMaxWidth(), uiState.onVerticalBarClick)
        TimeOfDaySection(stringResource(R.string.analyze_weekday_title), daysOfWeek, 6, Modifier.fillMaxWidth(), uiState.onVerticalBarClick)
        // The check-ins per sleep / exercise / steps range (when any has a health value); a tap
        // opens those of that range
        listOf(R.string.analyze_sleep_title to sleep, R.string.check_in_options_exercise_title to exercise, R.string.check_in_options_steps_title to steps).forEach { (title, bars) ->
            if (bars.any { it.totalCheckIns > 0 }) {
                TitledItemsSection(stringResource(title), bars, Modifier.fillMaxWidth(), uiState.onHorizontalBarClick)
            }
        }
        // The moods felt most often (as many as the graph's height holds); a tap opens the check-ins with that mood
        EmotionsGraph(
            checkIns.flatMap { it.listMoods }.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.take(5).associate { it.key to it.value },
            Modifier.fillMaxWidth(),
            uiState.onEmotionItemClick,
        )
        // The moods per weather (their shares); a tap opens the check-ins with that weather
        showWeatherData(weather, Modifier.fillMaxWidth(), uiState.onWeatherChartTapped)
        // The moods per temperature band and quadrant; a tap on a dot opens those check-ins
        if (temperatures.any { it.size > 0 }) {
            MoodSummary(temperatures, Modifier.fillMaxWidth().height(400.dp), uiState.onTemperatureChartTapped)
        }
        // The what / who / where tags with their moods; a tap on a tag opens its check-ins
        TagsSection(stringResource(R.string.analyze_tags_title), tagsWhat + tagsWho + tagsWhere, Modifier.fillMaxWidth(), uiState.onCheckInTagClick)
    }
}

/** The filter options' labels. */
@Composable
private fun filterLabel(filter: HasValue): String = stringResource((filter as? AllTimeRange)?.titleRes ?: R.string.hwf_study)

/**
 * The analyze tab's header: the selected time filter; a tap opens ([showDialog]) the options: the
 * time windows, the quadrant colours (the selected one again resets it) and, when the study is on,
 * the wellbeing surveys. Each choice closes the options.
 */
@Composable
fun FilterBar(
    filterByColor: ColorFilter,
    modifier: Modifier = Modifier,
    isWellbeingSurveyEnabled: Boolean,
    showDialog: MutableTransitionState<Boolean>,
    selectedFilter: HasValue,
    onFilterSelected: (HasValue) -> Unit,
    onColorFilterChanged: (ColorFilter) -> Unit,
    onColorFilterReset: () -> Unit,
) {
    val colors = LocalAppColorPalette.current
    val typography = LocalTypography.current
    Column(modifier.padding(horizontal = 16.dp)) {
        Text(
            filterLabel(selectedFilter) + if (filterByColor != ColorFilter.NONE) " · ${stringResource(filterByColor.titleRes).lowercase()}" else "",
            Modifier.clickable { showDialog.targetState = !showDialog.targetState }.padding(vertical = 12.dp),
            color = colors.textPrimary,
            style = typography.title,
        )
        // The first commit's menu: the time windows, the colours (the chosen one again resets it:
        // null) and, when the study is on, the wellbeing surveys
        AnimatedVisibility(showDialog) {
            MoodSelectionContent(
                ColorFilter.entries.filter { it != ColorFilter.NONE },
                colors.textSecondary,
                isWellbeingSurveyEnabled,
                selectedFilter,
                showDialog,
                onFilterSelected,
                { color -> if (color == null) onColorFilterReset() else onColorFilterChanged(color) },
                filterByColor,
            )(this, null, 0)
        }
    }
}
