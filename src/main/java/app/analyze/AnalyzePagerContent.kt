/*
 * Renders one analytics page of a pager: invoke turns the page index into an AnalyzePage entry and
 * draws the matching chart or list composable with that page's data. The constructor captures the
 * screen's UI state callbacks and a set of MutableState holders. Each branch reads only its own
 * holder's value, so a write to one holder recomposes only the pages that read it. Pages that
 * share a composable differ only in title and data, plus topPadding for the TimeOfDaySection pair.
 * Fading is done in graphicsLayer blocks, either inline or through remembered block objects, and
 * all of them set alpha from PagerOffsets.calculate.
 */
package app.analyze

import com.google.accompanist.pager.PagerScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.events.PagerOffsets
import app.theme.AppDimensions
import app.history.ui.EmotionsGraph
import app.history.ui.HistoryContent
import app.history.ui.MoodQuadrants
import app.history.ui.MoodSummary
import app.history.ui.TagsSection
import app.history.ui.TimeOfDaySection
import app.history.ui.TitledItemsSection
import app.history.ui.showWeatherData
import app.data.converter.AllTimeRange
import app.data.converter.AnalyzeDate
import app.data.converter.CheckInQuadrant
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.analyze.AnalyzeUiState

// Content of a single page of the analyze vertical pager; every page except the first
// gets a graphicsLayer driven by the pager offset of that page.
class AnalyzePagerContent(
    private val state: AnalyzeUiState,
    private val horizontalPadding: Dp,
    private val timeOfDaySelection: SnapshotStateList<CheckInQuadrant>,
    private val moods: List<Mood>,
    private val timeRange: AllTimeRange,
    private val checkIns: List<CheckInAndDetails>,
    private val selectedPage: MutableState<Int>,
    private val moodCounts: MutableState<Map<Int, List<Mood>>?>,
    private val dayPeriodSummary: MutableState<AnalyzeDate?>,
    private val moodTrend: MutableState<Map<Mood, Int>>,
    private val timeOfDayEntries: MutableState<List<VerticalBarEntry>>,
    private val weekdayEntries: MutableState<List<VerticalBarEntry>>,
    private val tagEntries: MutableState<List<TitledItem>>,
    private val reminderEntries: MutableState<List<TitledItem>>,
    private val sleepEntries: MutableState<List<TitledItem>>,
    private val streakEntries: MutableState<List<HorizontalBarEntry>>,
    private val energyEntries: MutableState<List<HorizontalBarEntry>>,
    private val focusEntries: MutableState<List<HorizontalBarEntry>>,
    private val correlationMap: MutableState<Map<WeatherCondition, List<CheckInQuadrant>>>,
    private val highlightEntries: MutableState<List<MoodHighlightEntry>>,
) : @Composable (PagerScope, Int) -> Unit {
    /**
     * Called by the pager with its scope and the index of the page to draw. The scope is passed
     * unchanged to PagerOffsets.calculate, so each page fades by its own index.
     */
    @Composable
    override fun invoke(pagerState: PagerScope, page: Int) {
        // The index must be a valid position in AnalyzePage.entries; an out-of-range page throws
        // IndexOutOfBoundsException, so the pager's page count must not exceed the number of
        // entries. Any entry not listed below reaches the empty else branch and draws nothing.
        when (AnalyzePage.entries[page]) {
            // This page has no graphicsLayer, so it always draws at full opacity whatever the
            // pager offset. timeOfDaySelection is passed as the same SnapshotStateList reference,
            // not a copy, so changes made to it anywhere show up here on the next recomposition.
            AnalyzePage.MOOD_QUADRANTS -> MoodQuadrants(
                timesClicked = selectedPage.value,
                quadrants = timeOfDaySelection,
                modifier = Modifier
                    .padding(
                        start = horizontalPadding,
                        top = AppDimensions.appDimensions.current.spacing,
                        end = horizontalPadding,
                    )
                    .fillMaxWidth(),
                onCategoryClicked = state.onToggleMoodQuadrant,
            )
            // History gets only top padding, so unlike the other pages it spans the full width
            // without horizontal insets. It reads two nullable holders, moodCounts and
            // dayPeriodSummary, and takes moods, checkIns and timeRange directly as captured.
            AnalyzePage.HISTORY -> HistoryContent(
                topPadding = selectedPage.value,
                listMoods = moods,
                groupedMoods = moodCounts.value,
                onMoodClick = dayPeriodSummary.value,
                filterByDate = timeRange,
                checkIns = checkIns,
                modifier = Modifier.graphicsLayer { alpha = PagerOffsets.calculate(pagerState, page) }
                    .padding(top = AppDimensions.appDimensions.current.spacing)
                    .fillMaxWidth(),
                onEvent = state.onCalendarClick,
                openFeature = state.onAllCheckinsClick,
            )
            // From here on, each modifier applies graphicsLayer first, then padding, then
            // fillMaxWidth, so the alpha covers the padded content as a whole. The lambda runs
            // when the layer properties are updated rather than while the composable is built.
            AnalyzePage.EMOTION_TREND -> EmotionsGraph(
                emotionsGraph = moodTrend.value,
                modifier = Modifier.graphicsLayer { alpha = PagerOffsets.calculate(pagerState, page) }
                    .padding(
                        start = horizontalPadding,
                        top = AppDimensions.appDimensions.current.spacing,
                        end = horizontalPadding,
                    )
                    .fillMaxWidth(),
                onEvent = state.onEmotionItemClick,
            )
            // The time-of-day and weekday pages share TimeOfDaySection and onVerticalBarClick.
            // They differ in title resource, entry holder and topPadding, which is 5 here and 6
            // for weekdays.
            AnalyzePage.TIME_OF_DAY -> TimeOfDaySection(
                title = stringResource(2131820631),
                timeOfDays = timeOfDayEntries.value,
                topPadding = 5,
                modifier = Modifier.graphicsLayer { alpha = PagerOffsets.calculate(pagerState, page) }
                    .padding(
                        start = horizontalPadding,
                        top = AppDimensions.appDimensions.current.spacing,
                        end = horizontalPadding,
                    )
                    .fillMaxWidth(),
                onEvent = state.onVerticalBarClick,
            )
            // Because the same callback is passed, onVerticalBarClick receives bar taps from both
            // this page and the time-of-day page.
            AnalyzePage.WEEKDAY -> TimeOfDaySection(
                title = stringResource(2131820613),
                timeOfDays = weekdayEntries.value,
                topPadding = 6,
                modifier = Modifier.graphicsLayer { alpha = PagerOffsets.calculate(pagerState, page) }
                    .padding(
                        start = horizontalPadding,
                        top = AppDimensions.appDimensions.current.spacing,
                        end = horizontalPadding,
                    )
                    .fillMaxWidth(),
                onEvent = state.onVerticalBarClick,
            )
            // Tags, reminders and sleep all render through TagsSection and send taps to the same
            // onCheckInTagClick callback; only the title and the TitledItem list differ.
            AnalyzePage.TAGS -> TagsSection(
                title = stringResource(2131820643),
                tags = tagEntries.value,
                modifier = Modifier.graphicsLayer { alpha = PagerOffsets.calculate(pagerState, page) }
                    .padding(
                        start = horizontalPadding,
                        top = AppDimensions.appDimensions.current.spacing,
                        end = horizontalPadding,
                    )
                    .fillMaxWidth(),
                onTagClick = state.onCheckInTagClick,
            )
            // Reminders keep the inline alpha lambda, while the sleep page below switches to a
            // remembered block object.
            AnalyzePage.REMINDERS -> TagsSection(
                title = stringResource(2131820645),
                tags = reminderEntries.value,
                modifier = Modifier.graphicsLayer { alpha = PagerOffsets.calculate(pagerState, page) }
                    .padding(
                        start = horizontalPadding,
                        top = AppDimensions.appDimensions.current.spacing,
                        end = horizontalPadding,
                    )
                    .fillMaxWidth(),
                onTagClick = state.onCheckInTagClick,
            )
            // remember, keyed on pagerState and page, keeps one PagePositionLayerBlock across
            // recompositions and builds a new one only when either key changes. That block sets
            // alpha from PagerOffsets.calculate exactly as the inline lambdas do, so the page
            // looks the same.
            AnalyzePage.SLEEP -> TagsSection(
                title = stringResource(2131820644),
                tags = sleepEntries.value,
                modifier = Modifier
                    .graphicsLayer(remember(pagerState, page) { PagePositionLayerBlock(pagerState, page) })
                    .padding(
                        start = horizontalPadding,
                        top = AppDimensions.appDimensions.current.spacing,
                        end = horizontalPadding,
                    )
                    .fillMaxWidth(),
                onTagClick = state.onCheckInTagClick,
            )
            // Streaks, energy and focus use TitledItemsSection with HorizontalBarEntry lists and
            // share onHorizontalBarClick. PageOffsetLayerBlock here and PageRotationLayerBlock for
            // energy only set alpha, like every other fade in this pager.
            AnalyzePage.STREAKS -> TitledItemsSection(
                title = stringResource(2131820635),
                items = streakEntries.value,
                modifier = Modifier
                    .graphicsLayer(remember(pagerState, page) { PageOffsetLayerBlock(pagerState, page) })
                    .padding(
                        start = horizontalPadding,
                        top = AppDimensions.appDimensions.current.spacing,
                        end = horizontalPadding,
                    )
                    .fillMaxWidth(),
                onItemClick = state.onHorizontalBarClick,
            )
            // Remembered the same way as the sleep block; a change of page index creates a fresh
            // PageRotationLayerBlock.
            AnalyzePage.ENERGY -> TitledItemsSection(
                title = stringResource(2131820609),
                items = energyEntries.value,
                modifier = Modifier
                    .graphicsLayer(remember(pagerState, page) { PageRotationLayerBlock(pagerState, page) })
                    .padding(
                        start = horizontalPadding,
                        top = AppDimensions.appDimensions.current.spacing,
                        end = horizontalPadding,
                    )
                    .fillMaxWidth(),
                onItemClick = state.onHorizontalBarClick,
            )
            // Focus returns to the inline lambda form of the same alpha fade.
            AnalyzePage.FOCUS -> TitledItemsSection(
                title = stringResource(2131820636),
                items = focusEntries.value,
                modifier = Modifier.graphicsLayer { alpha = PagerOffsets.calculate(pagerState, page) }
                    .padding(
                        start = horizontalPadding,
                        top = AppDimensions.appDimensions.current.spacing,
                        end = horizontalPadding,
                    )
                    .fillMaxWidth(),
                onItemClick = state.onHorizontalBarClick,
            )
            // The weather holder maps each WeatherCondition to a list of check-in quadrants.
            // showWeatherData reports taps through its entryEventHandler parameter to
            // state.onWeatherChartTapped.
            AnalyzePage.WEATHER -> showWeatherData(
                weatherData = correlationMap.value,
                modifier = Modifier.graphicsLayer { alpha = PagerOffsets.calculate(pagerState, page) }
                    .padding(
                        start = horizontalPadding,
                        top = AppDimensions.appDimensions.current.spacing,
                        end = horizontalPadding,
                    )
                    .fillMaxWidth(),
                entryEventHandler = state.onWeatherChartTapped,
            )
            // The TEMPERATURE entry renders MoodSummary from the MoodHighlightEntry list read from
            // its holder at this recomposition, and category taps go to onTemperatureChartTapped.
            AnalyzePage.TEMPERATURE -> MoodSummary(
                data = highlightEntries.value,
                modifier = Modifier.graphicsLayer { alpha = PagerOffsets.calculate(pagerState, page) }
                    .padding(
                        start = horizontalPadding,
                        top = AppDimensions.appDimensions.current.spacing,
                        end = horizontalPadding,
                    )
                    .fillMaxWidth(),
                categoryClicked = state.onTemperatureChartTapped,
            )
            else -> {}
        }
    }
}
