package app.journey.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.data.converter.JourneyItem
import app.theme.AppColorPalette
import app.theme.AppDimensions
import journeymap.JourneyMapUiState
import journeymap.StepClick
import org.lanmenia.telviren.screens.home.journey.map.JourneyMapViewModel.JourneyClickHandler

// The journey map's pieces under the names JourneyMapScreen uses: its state type, the whole path under the
// traced part, the step cards taking the step and the map's click action, and the theme names the cards read.

/** The journey map's state. */
typealias SurveyScreenKt = JourneyMapUiState

/** The whole path, drawn under the traced part. */
@Composable
fun JourneyPath(pathPoints: List<Offset>) = DefaultPathTracer(pathPoints)

private fun StepClick.handler() = JourneyClickHandler { item -> this(item.number) }

/** A tall card ([JourneyStepCard] of JourneyItemsKt). */
@Composable
fun JourneyStepCard(step: JourneyItem, stepIndex: Int, callbacks: StepClick, modifier: Modifier = Modifier) =
    JourneyStepCard(item = step, modifier = modifier, stepIndex = stepIndex, clickHandler = callbacks.handler())

/** A row card, picture first; [progress] is the picture's share of the row. */
@Composable
fun JourneyStepCompactCard(
    step: JourneyItem,
    stepIndex: Int,
    callbacks: StepClick,
    modifier: Modifier = Modifier,
    progress: Float = 0.375f,
    progressStyle: ContentScale = ContentScale.Fit,
) = JourneyStepCompactCard(
    item = step, modifier = modifier, imageFraction = progress, contentScale = progressStyle,
    stepIndex = stepIndex, clickHandler = callbacks.handler(),
)

/** A row card, text first. */
@Composable
fun JourneyStepWideCard(
    step: JourneyItem,
    stepIndex: Int,
    callbacks: StepClick,
    modifier: Modifier = Modifier,
    iconStyle: ContentScale = ContentScale.Fit,
) = JourneyStepWideCard(
    item = step, modifier = modifier, contentScale = iconStyle, stepIndex = stepIndex, clickHandler = callbacks.handler(),
)

/** An open step's title colour. */
val AppColorPalette.Primary: Color get() = textPrimary

/** A locked step's title and count colour. */
val AppColorPalette.ActiveElement: Color get() = textSecondary

/** The cards' medium gap. */
val AppDimensions.M: Dp get() = spacingM

/** No gap. */
val AppDimensions.Xnone: Dp get() = 0.dp
