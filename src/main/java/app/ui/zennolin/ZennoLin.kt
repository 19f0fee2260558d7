/*
 * Lays out a chart of wellbeing entries, one labeled bar per entry. EntriesChart splits the entry
 * list into three slices: entries before the visible window, the window itself, and entries after
 * it. The window always shows. The other two slices fade in and out with ChartState's expand
 * state. Each LabeledBar pairs a fixed-width label with a RenteTro bar, which hands its drawing to
 * ValueLabelDrawer. All labels share one width, so the bars start at the same x position.
 */
package app.ui.zennolin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.lanmenia.telviren.ui.mood.MoodCategory
import app.analyze.metric.WellbeingEntrySubset
import app.colors.labelColor
import app.mood.ui.AnalyzeWellbeingEntry
import app.scale.LimitValue
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography

/**
 * Height of each bar canvas.
 */
val barWidth = 36.dp
/**
 * Gap between a value label and the right edge of the bar fill.
 */
val labelPadding = 16.dp
/**
 * Corner radius of both the track and the fill.
 */
val labelGap = 20.dp

/**
 * Draws the [entries] of a [WellbeingEntrySubset] as labeled bars under a header row.
 * The entries before and after the visible range are shown only while [state] is expanded.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun EntriesChart(
  entries: WellbeingEntrySubset,
  modifier: Modifier = Modifier,
  spacing: Dp? = null,
  state: ChartState = remember { ChartState() }
) {

  // Collected with the lifecycle, so a new expand state recomposes the chart and toggles the
  // leading and trailing slices.
  val expandState by state.flow.collectAsStateWithLifecycle()

  // Longest label among the visible entries, used to size the label column
  val longestLabel = remember(entries) {
    // The window runs from clampedStartIndex() up to and including clampedIndex(). If subList
    // rejects the bounds, the result is an empty list instead of a crash.
    val visible = if (entries.data.isNotEmpty()) {
      val start = entries.clampedStartIndex()
      val end = entries.clampedIndex() + 1
      try {
        entries.data.subList(start, end)
      } catch (e: Exception) {
        emptyList()
      }
    } else {
      emptyList()
    }
    // If several labels share the maximum length, the first one wins. With no visible entries the
    // empty string is measured, which gives zero width.
    visible.map { it.text }.maxByOrNull { it.length } ?: ""
  }

  val textMeasurer = rememberTextMeasurer()
  val labelStyle = LocalAppTypography.current.label
  val density = LocalDensity.current
  // An explicit spacing skips measuring. Otherwise the longest visible label is measured in pixels
  // and converted to Dp, so every row gets the same label column width.
  val labelWidth: Dp = remember(spacing, longestLabel, labelStyle, density) {
    spacing ?: with(density) { textMeasurer.measure(longestLabel, labelStyle).size.width.toDp() }
  }

  // Entries before the window, i.e. indices 0 up to clampedStartIndex(), exclusive.
  val leadingEntries = remember(entries) {
    if (entries.data.isEmpty()) {
      emptyList()
    } else {
      val start = entries.clampedStartIndex()
      try {
        entries.data.subList(0, start)
      } catch (e: Exception) {
        emptyList()
      }
    }
  }

  // Computed the same way as the window used for longestLabel, so the measured label is always one
  // of these entries.
  val visibleEntries = remember(entries) {
    if (entries.data.isEmpty()) {
      emptyList()
    } else {
      val start = entries.clampedStartIndex()
      val end = entries.clampedIndex() + 1
      try {
        entries.data.subList(start, end)
      } catch (e: Exception) {
        emptyList()
      }
    }
  }

  val trailingEntries = remember(entries) {
    // Nothing trails when the window already ends at maxIndex. Otherwise the slice runs from just
    // after the window to maxIndex, inclusive.
    if (entries.data.isNotEmpty() && entries.clampedIndex() < entries.maxIndex) {
      val from = entries.clampedIndex() + 1
      val to = entries.maxIndex + 1
      try {
        entries.data.subList(from, to)
      } catch (e: Exception) {
        emptyList()
      }
    } else {
      emptyList()
    }
  }

  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.spaceNormal)
  ) {
    Row {
      // The spacer matches LabeledBar's label width plus its row spacing, so the first header text
      // starts above the bars. The weighted first text pushes the second one to the right end.
      Spacer(Modifier.width(LocalAppDimensions.current.spaceMedium + labelWidth))
      Text(
        text = stringResource(2131821966),
        modifier = Modifier.weight(1f),
        color = LocalAppColors.current.textSecondary,
        style = LocalAppTypography.current.label
      )
      Text(
        text = stringResource(2131821958),
        color = LocalAppColors.current.textSecondary,
        style = LocalAppTypography.current.label
      )
    }

    // Shown only when expanded and there is something to show.
    AnimatedVisibility(
      visible = expandState == ChartExpandState.EXPANDED && leadingEntries.isNotEmpty()
    ) {
      Column(verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.spaceNormal)) {
        leadingEntries.forEach { entry ->
          LabeledBar(
            entry = entry,
            labelWidth = labelWidth,
            style = labelStyle
          )
        }
      }
    }

    // The visible window is always drawn, whatever the expand state.
    visibleEntries.forEach { entry ->
      LabeledBar(
        entry = entry,
        labelWidth = labelWidth,
        style = labelStyle
      )
    }

    // Trailing rows have staggered fades. The third row, for example, waits 100 ms before fading
    // in or out.
    AnimatedVisibility(
      visible = expandState == ChartExpandState.EXPANDED && trailingEntries.isNotEmpty()
    ) {
      Column(verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.spaceNormal)) {
        // Each following entry fades with a further 50 ms delay
        trailingEntries.forEachIndexed { index, entry ->
          LabeledBar(
            entry = entry,
            labelWidth = labelWidth,
            style = labelStyle,
            modifier = Modifier.animateEnterExit(
              enter = fadeIn(tween(delayMillis = index * 50)),
              exit = fadeOut(tween(delayMillis = index * 50))
            )
          )
        }
      }
    }
  }
}

/**
 * First visible index, moved back when the range runs past the last entry and
 * clamped to the entry indices.
 */
private fun WellbeingEntrySubset.clampedStartIndex(): Int {
  // If the window runs past maxIndex, it slides back by the overshoot to keep its length. For
  // example, with bounds 3..8 and a maxIndex of 6, the start becomes 3 − 2 = 1.
  var start = when {
    lowerBound < 0 -> 0
    upperBound > maxIndex -> lowerBound - (upperBound - maxIndex)
    else -> lowerBound
  }
  // The slide-back can go below zero when the window is longer than the data, and maxIndex itself
  // may be negative. These two checks keep the result within 0..maxIndex, with the later check
  // taking priority.
  if (start < 0) start = 0
  if (start > maxIndex) start = maxIndex
  return start
}

/**
 * Draws a single bar for value, using the mood's gradient and a faded look when the entry isn't
 * selected.
 */
@Composable
fun RenteTro(
  value: Float,
  mood: MoodCategory,
  modifier: Modifier,
  isSelected: Boolean
) {

  val textMeasurer = rememberTextMeasurer()
  val alpha = remember(isSelected) { if (isSelected) 1f else 0.3f }
  val trackColor = LocalAppColors.current.barBackground
  val brush = remember(mood, alpha) {
    // The mood's colours are used in reverse order, each with the selection alpha applied.
    Brush.linearGradient(mood.colors.map { c -> c.copy(alpha = alpha) }.asReversed())
  }
  val clampedValue = remember(value) {
    // Values are clamped to 0..MAXIMUM, so the fraction below stays within 0..1. For example, with
    // a maximum of 10, a value of 12 clamps to 10 and gives a fraction of 1.
    value.coerceAtLeast(0f).coerceAtMost(LimitValue.MAXIMUM.value)
  }
  val fraction = remember(clampedValue) { clampedValue / LimitValue.MAXIMUM.value }
  val textStyle = LocalAppTypography.current.label

  // Keyed on every drawing input, so a new drawer is built only when one of them changes.
  val valueLabel = remember(fraction, trackColor, brush, clampedValue, textMeasurer, textStyle) {
    ValueLabelDrawer(
      fraction = fraction,
      barColor = trackColor,
      barBrush = brush,
      value = clampedValue,
      textMeasurer = textMeasurer,
      textStyle = textStyle
    )
  }
  // The drawer is passed as the onDraw block.
  Canvas(modifier.height(barWidth), valueLabel)
}

@Composable
fun LabeledBar(
  entry: AnalyzeWellbeingEntry,
  labelWidth: Dp,
  style: TextStyle,
  modifier: Modifier = Modifier
) {

  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.spaceMedium),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // A null selection flag counts as selected. Unselected entries get the same 0.3 fade on the
    // label as on the bar.
    val isSelected = entry.isSelected ?: true
    val labelModifier = Modifier.width(labelWidth)

    // Unselected entries are drawn faded
    Text(
      text = entry.text,
      modifier = if (!isSelected) labelModifier.alpha(0.3f) else labelModifier,
      color = labelColor(entry.moodCategory),
      style = style
    )
    RenteTro(
      value = entry.value,
      mood = entry.moodCategory,
      modifier = Modifier.weight(1f),
      isSelected = isSelected
    )
  }
}
