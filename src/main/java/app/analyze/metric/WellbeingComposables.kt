/*
 * Builds one wellbeing metric section: a title, a subtitle formatted with that title, one row per
 * mood with its frequency label, an entries chart and, when the data overflows the visible window,
 * an expand toggle. The toggle passes a WellbeingActionLambda of kind 0, which flips
 * originExpanded and writes EXPANDED or COLLAPSED into the chart state's flow. metricSection
 * collects that flow and hands each new expansion, with the subset, to scrollOnState. moodItem
 * lays out a single mood row.
 */
package app.analyze.metric

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.zennolin.EntriesChart
import app.ui.zennolin.ChartState as ZennoLinState
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography as LocalAppTypography
import app.theme.LocalAppDimensions as appDimensions
import model.MoodFrequency as FrequencyLevel
import app.wellbeing.WellbeingMetric
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * Used as the side length of each mood icon in moodItem.
 */
private val itemSpacing = 24.dp

/**
 * Passed to EntriesChart as its spacing argument.
 */
private val sectionHeight = 50.dp

@Composable
fun metricSection(
    metric: WellbeingMetric,
    moodFrequency: List<Pair<Mood, FrequencyLevel>>,
    averageScoresByDate: WellbeingEntrySubset,
    modifier: Modifier,
    scrollOnState: ScrollOnStateLambda,
) {
    // Only the toggle button changes this flag, and it picks the button's label; the chart reads
    // its own state flow instead.
    val originExpanded = remember { mutableStateOf(false) }

    val nameStr = stringResource(metric.titleRes)
    val chartState = remember { ZennoLinState() }
    // Collection pauses while the lifecycle is below STARTED.
    val expansion by chartState.flow.collectAsStateWithLifecycle()
    // Runs on first composition and again whenever expansion or metric changes; a new
    // averageScoresByDate alone does not restart it, since it is not a key.
    LaunchedEffect(expansion, metric) {
        scrollOnState.invoke(averageScoresByDate, expansion)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        Text(
            text = nameStr,
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColorPalette.current.accentEnd,
            fontWeight = FontWeight.SemiBold,
            style = LocalAppTypography.current.displayMedium,
        )
        // The string resource takes the metric title as its single format argument.
        Text(
            text = stringResource(2131821972, nameStr),
            modifier = Modifier.padding(vertical = appDimensions.current.textSpacing),
            color = LocalAppColorPalette.current.bodyText,
            style = LocalAppTypography.current.headlineMedium,
        )
        // One row per pair, in list order; an empty list draws no rows.
        moodFrequency.forEach {
            moodItem(it.first, it.second, Modifier.padding(vertical = appDimensions.current.listSpacing))
        }
        Spacer(modifier = Modifier.height(appDimensions.current.sectionSpacing))
        EntriesChart(averageScoresByDate, spacing = sectionHeight, state = chartState)
        Spacer(modifier = Modifier.height(appDimensions.current.blockSpacing))
        // hasOverflow means data.size is greater than displayedElements: 10 entries with 7
        // displayed shows the button, while 7 with 7 hides it.
        if (averageScoresByDate.hasOverflow) {
            OutlinedButton(
                onClick = WellbeingActionLambda(0, originExpanded, chartState),
            ) {
                Text(
                    text = stringResource(
                        if (originExpanded.value) {
                            // The label follows originExpanded, which the click flips before the
                            // recomposition that reads it.
                            2131820735
                        } else {
                            2131820734
                        },
                    ),
                    fontWeight = FontWeight.W600,
                    style = LocalAppTypography.current.captionMono,
                )
            }
        }
    }
}

@Composable
fun moodItem(
    mood: Mood,
    frequency: FrequencyLevel,
    modifier: Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        Image(
            painter = painterResource(mood.stillDrawableRes()),
            contentDescription = mood.name,
            modifier = Modifier.size(itemSpacing),
        )

        Spacer(modifier = Modifier.width(appDimensions.current.textSpacing))

        Text(
            text = mood.capitalizedName,
            modifier = Modifier.weight(1f),
            color = LocalAppColorPalette.current.bodyText,
            style = LocalAppTypography.current.headlineMedium,
        )

        Text(
            text = stringResource(frequency.labelRes),
            color = LocalAppColorPalette.current.bodyText,
            style = LocalAppTypography.current.headlineMedium,
        )
    }
}
