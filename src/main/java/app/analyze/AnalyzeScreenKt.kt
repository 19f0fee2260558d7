/*
 * Renders the analyze screen as a horizontal pager with one page per AnalyzePage entry, placed in
 * a row beside a vertical page indicator. Every flow of the ui state is collected into Compose
 * state here, so an emission from any of them recomposes this function. The same values then go to
 * AnalyzePageContent for whichever page is drawn. A custom snap rule limits each fling to one
 * page, and each change of the current page can trigger a short vibration tick.
 */
package app.analyze

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.data.converter.AllTimeRange
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions as LocalAppDimens
import app.util.LocalHapticFeedbackEnabled
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.VerticalPagerIndicator
import com.google.accompanist.pager.PagerDefaults
import com.google.accompanist.pager.rememberPagerState
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapperLayoutInfo
import org.lanmenia.telviren.screens.home.analyze.AnalyzeUiState
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * Content padding under every pager page, so scrolled content stops 94dp above the pager's bottom
 * edge.
 */
private val bottomPadding = 94.dp

private val indicatorWidth = 6.dp


/**
 * Main content for the analyze screen: a pager of analyze pages next to a page indicator
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalSnapperApi::class)
@Composable
fun AnalyzeContent(
    listMoods: List<Any>,
    checkIns: List<CheckInAndDetails>,
    uiState: AnalyzeUiState,
    modifier: Modifier,
) {
    // Collect all state from UiState
    val selectedTimeWindow by uiState.selectedTimeWindow.collectAsState()
    val checkInCount by uiState.checkInCount.collectAsState()
    val timeOfDays by uiState.timeOfDays.collectAsState()
    val timeOfWeek by uiState.timeOfWeek.collectAsState()
    val emotionsGraph by uiState.emotionsGraph.collectAsState()
    val tagsWhatDoing by uiState.tagsWhatDoing.collectAsState()
    val tagsPerson by uiState.tagsPerson.collectAsState()
    val tagsLocation by uiState.tagsLocation.collectAsState()
    val sleepBarChartData by uiState.sleepBarChartData.collectAsState()
    val exerciseBarChartData by uiState.exerciseBarChartData.collectAsState()
    val stepsBarChartData by uiState.stepsBarChartData.collectAsState()
    val dateTimeFilter by uiState.filter.collectAsState()
    val sectionSurveys by uiState.surveysGroupedByDate.collectAsState()
    val weatherChartData by uiState.weatherChartData.collectAsState()
    val temperatureChartData by uiState.temperatureChartData.collectAsState()

    // This is read once without a key, so if a different uiState is passed later, the pages keep
    // the quadrants of the first one.
    val sectionStates = remember { uiState.quadrants }
    val dimens = LocalAppDimens.current
    // Every page gets the same top inset: the theme's padding plus its spacing.
    val contentTopPadding = dimens.padding + dimens.spacing

    // Anything other than a time range filter falls back to all time
    val dateFilter = remember(dateTimeFilter) { dateTimeFilter as? AllTimeRange ?: AllTimeRange.ALL_TIME }
    // The pager starts on the first page, and its currentPage drives both the haptic effect and
    // the indicator.
    val pagerState = rememberPagerState()
    // The page count is fixed by the AnalyzePage entries, so it is computed once.
    val pageCount = remember { AnalyzePage.entries.size }
    val context = LocalContext.current
    val haptic = LocalHapticFeedbackEnabled.current
    val colors = LocalAppColorPalette.current
    val horizontalPadding = dimens.horizontal

    // Keyed on the current page, the effect restarts on every page change. It also runs once when
    // the screen first enters composition, so it ticks then too if haptics are on.
    LaunchedEffect(pagerState.currentPage) {
        // Tick on each page change when haptics are enabled
        if (haptic && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The predefined tick effect needs API 29 (Q), hence the version check; if no Vibrator
            // service is returned, the safe call skips the vibration.
            context.getSystemService(Vibrator::class.java)
                ?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
        }
    }

    // The end padding is applied before the caller's modifier, so anything the caller adds acts on
    // the area inside that padding.
    Row(
        modifier = Modifier
            .padding(
                end = horizontalPadding,
            )
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This value survives configuration changes. It starts at the pager's current page and is
        // overwritten with every index the snap rule returns.
        val savedPage = rememberSaveable { mutableStateOf(pagerState.currentPage) }
        // Keyed on pageCount and the saved state holder, the lambda keeps its identity across
        // recompositions. Example: from page 2 with a fling aimed at page 5 and 4 pages,
        // coerceIn(1, 3) gives 3 and the upper bound keeps 3. From page 0 aimed at -2, coerceIn
        // gives -1 and coerceAtLeast lifts it to 0.
        val snapIndex = remember(pageCount, savedPage) {
            { _: SnapperLayoutInfo, startIndex: Int, targetIndex: Int ->
                // Move at most one page per fling and stay within the pages
                targetIndex
                    .coerceIn(startIndex - 1, startIndex + 1)
                    .coerceAtMost(pageCount - 1)
                    .coerceAtLeast(0)
                    .also { savedPage.value = it }
            }
        }
        // weight(1f) gives the pager all the width the indicator does not take. Each page call
        // receives the same collected values; only the page index differs.
        HorizontalPager(
            count = pageCount,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            state = pagerState,
            contentPadding = PaddingValues(bottom = bottomPadding),
            flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                snapIndex = snapIndex,
            ),
        ) { page ->
            AnalyzePageContent(
                page = page,
                uiState = uiState,
                topPadding = contentTopPadding,
                sectionStates = sectionStates,
                listMoods = listMoods,
                dateFilter = dateFilter,
                checkIns = checkIns,
                checkInCount = checkInCount,
                surveys = sectionSurveys,
                selectedTimeWindow = selectedTimeWindow,
                timeOfDays = timeOfDays,
                timeOfWeek = timeOfWeek,
                emotionsGraph = emotionsGraph,
                tagsWhatDoing = tagsWhatDoing,
                tagsPerson = tagsPerson,
                tagsLocation = tagsLocation,
                sleepBarChartData = sleepBarChartData,
                exerciseBarChartData = exerciseBarChartData,
                stepsBarChartData = stepsBarChartData,
                weatherChartData = weatherChartData,
                temperatureChartData = temperatureChartData,
            )
        }
        // Draws one mark per page and highlights the pager's current page in the palette's active
        // color.
        VerticalPagerIndicator(
            pagerState = pagerState,
            activeColor = colors.indicatorActive,
            inactiveColor = colors.indicatorInactive,
            indicatorWidth = indicatorWidth,
        )
    }
}
