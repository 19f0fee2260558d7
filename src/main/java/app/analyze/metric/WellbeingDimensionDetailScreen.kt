/*
 * Renders a scrollable detail page for one wellbeing dimension: a title and subtitle, then one
 * divided section per metric listed for that dimension, each fed from two observed maps keyed by
 * metric. WellbeingDimensionDetailScreen gets its state holder through Hilt and passes its
 * dimensionDetail to WellbeingDimensionDetailContent. The content collects both StateFlows with
 * lifecycle awareness and looks up each metric's mood frequencies and averaged entries. When a
 * section's chart collapses, its callback launches a scroll that brings that section back near the
 * top, using bottomBarHeight and the scaffold's top padding for the offset.
 */
package app.analyze.metric

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.mood.ui.AnalyzeWellbeingEntry as WellbeingEntry
import app.ui.zennolin.ChartExpandState as ChartState
import model.MoodFrequency
import app.wellbeing.WellbeingMetric as SurveyDate
import app.telviren.ui.StepperWithTitle
import app.navigation.handleNavigation
import androidx.navigation.NavController
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.ui.buttons.IconTextButton
import kotlinx.coroutines.launch
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.analyze.study.detail.WellbeingDimensionDetailViewModel
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * Sets both the trailing spacer under the last section and the amount subtracted from the top
 * padding when a collapsed section is scrolled back into view.
 */
val bottomBarHeight = 40.dp

/**
 * Inside WellbeingDimensionDetailContent, the local delegated vals of the same name shadow this
 * list and the one below.
 */
val scoresByMood =
    listOf(
        Mood.Preview1 to MoodFrequency.SOMEWHAT,
        Mood.Preview2 to MoodFrequency.A_LITTLE,
        Mood.Preview3 to MoodFrequency.VERY_OFTEN,
    )

val averageScoresByDate =
    listOf(
        WellbeingEntry("Jul 2", 1f, MoodCategory.blue, null),
        WellbeingEntry("Jul 3", 4f, MoodCategory.blue, null),
        WellbeingEntry("Jul 4", 2f, MoodCategory.blue, null),
    )

@Composable
fun WellbeingDimensionDetailContent(uiState: WellbeingDimensionDetailUiState) {
    // Read once for the composition, since remember has no key; a later state with another
    // dimension would keep showing the first one.
    val dimension = remember { uiState.dimension }
    val scoresByMood by uiState.scoresByMood.collectAsStateWithLifecycle()
    val averageScoresByDate by uiState.averageScoresByDate.collectAsStateWithLifecycle()

    // A dimension with no metrics yields an empty list, so only the header and the two spacers are
    // shown.
    val dimensions = remember { SurveyDate.metricsByDimension().getOrDefault(dimension, emptyList()) }

    val lazyListState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current

    StepperWithTitle(
        backgroundColor = LocalAppColorPalette.current.background,
        navigationIcon = {
            IconTextButton(
                iconRes = R.drawable.cross,
                onClick = uiState.onBack,
            )
        },
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(horizontal = AppDimensions.appDimensions.current.screenPadding),
            state = lazyListState,
        ) {
            // Matches the scaffold's top padding so the title starts below the bar drawn by
            // StepperWithTitle.
            item { Spacer(Modifier.height(paddingValues.calculateTopPadding())) }
            item {
                val title = stringResource(dimension.titleRes)
                val textStyle = LocalTypography.current.displayLarge
                Text(
                    text = title,
                    color = LocalAppColorPalette.current.accentEnd,
                    fontWeight = FontWeight.Bold,
                    style = textStyle,
                )
                Spacer(Modifier.height(AppDimensions.appDimensions.current.labelSpacing))
                Text(
                    text = stringResource(dimension.subtitleRes),
                    color = LocalAppColorPalette.current.tertiary,
                    style = LocalTypography.current.monoLabel,
                )
            }
            // Each metric gets a divider and one section, and index is its position within the
            // metrics list.
            itemsIndexed(dimensions) { index, date ->
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = AppDimensions.appDimensions.current.rowSpacing),
                )
                // A metric missing from the collected map gets an empty frequency list rather than
                // failing.
                val dateScores = scoresByMood[date] ?: emptyList()
                metricSection(
                    metric = date,
                    moodFrequency = dateScores,
                    averageScoresByDate = averageScoresByDate.getOrDefault(date, WellbeingEntrySubset(0, 0, emptyList())),
                    Modifier,
                    scrollOnState = { _, state ->
                        if (state == ChartState.COLLAPSED) {
                            // Only a collapse triggers the scroll. For example, 64dp of top
                            // padding minus the 40dp bar gives 24dp, which is converted to pixels
                            // and negated. Index 0 maps to list item 2.
                            scope.launch {
                                // Offset by the leading spacer and header items.
                                lazyListState.scrollToItem(
                                    index + 2,
                                    scrollOffset = -with(density) {
                                        (paddingValues.calculateTopPadding() - bottomBarHeight).roundToPx()
                                    },
                                )
                            }
                        }
                    },
                )
            }
            // Leaves bottomBarHeight of room after the last section.
            item { Spacer(Modifier.height(bottomBarHeight)) }
        }
    }
}

/**
 * Uses the Hilt-provided view model by default and reads dimensionDetail on every recomposition.
 */
@Composable
fun WellbeingDimensionDetailScreen(
    navController: NavController,
    model: WellbeingDimensionDetailViewModel = viewModel(),
) {
    WellbeingDimensionDetailContent(model.dimensionDetail)
    model.handleNavigation(navController)
}
