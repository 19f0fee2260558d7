/*
 * Lays out the mood selection step: a category row on top and, while the step is MOOD_SELECT, the
 * mood grid with an optional tooltip. One Animatable drives both as a cross-fade. The tooltip is
 * positioned from the panel size stored in gridState. Two separate flags are used: hintVisible is
 * handed to the grid, while hintShown decides whether the tooltip exists and is cleared when the
 * tooltip is dismissed.
 */
package app.checkin2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.zIndex
import app.mood.grid.MoodItem
import app.mood.grid.ZalbeNor
import app.mood.grid.ZalbeNorSize
import app.mood.grid.initialOffset
import app.mood.grid.targetOffset
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimens
import app.theme.LocalTypography
import app.ui.graphics2.MoodSelectStep
import tooltip.TooltipIndicatorPadding
import tooltip.TooltipPopup
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInUiState
import org.lanmenia.telviren.ui.mood.MoodCategory

@Composable
fun MoodSelectContent(
    paddingValues: PaddingValues,
    offsetAnimatable: Animatable<Float, AnimationVector1D>,
    uiConfig: CreateCheckInUiState,
    stepState: State<MoodSelectStep>,
    hintVisible: MutableState<Boolean>,
    isLoaded: Boolean,
    hintShown: MutableState<Boolean>,
    gridState: MutableState<DpSize>,
    layoutState: State<List<MoodItem>>,
    moodCallback: State<Mood?>,
    hintAction: State<MoodCategory?>,
) {
    // The header fades in with the animation while the mood grid fades out
    Box(
        modifier = Modifier
            .alpha(offsetAnimatable.value)
            .padding(top = paddingValues.calculateTopPadding())
    ) {
        SelectionRowWrapper(
            modifier = Modifier.padding(vertical = LocalDimens.current.mediumSpacing),
            onSelect = uiConfig.onCategorySelected,
        )
    }
    if (stepState.value == MoodSelectStep.MOOD_SELECT) {
        // The grid's alpha is the complement of the header's. At an animation value of 0.25 the
        // header draws at 0.25 and the grid at 0.75, and at 1 the grid is fully transparent but
        // still composed.
        Box(modifier = Modifier.alpha(1 - offsetAnimatable.value).padding(paddingValues)) {
            val category = hintAction.value
            // With no hint category, both the start and end offsets fall back to Offset.Zero.
            // Focus events go through a lambda that calls onFocusMood, while selection passes the
            // state's callback through as it is.
            ZalbeNor(
                layoutState.value,
                LocalColors.current.text,
                LocalTypography.current.body.copy(fontWeight = FontWeight.SemiBold),
                Modifier.fillMaxSize(1f).zIndex(1f),
                Mood.run { moodCallback.value.toGridCell() },
                ZalbeNorSize(12, 12),
                category?.initialOffset ?: Offset.Zero,
                hintAction.value?.targetOffset ?: Offset.Zero,
                hintVisible.value,
                isLoaded,
                { uiConfig.onFocusMood(it) },
                uiConfig.onMoodSelected,
            )
            if (hintShown.value) {
                // The tooltip is pushed down by the stored panel height in pixels, so 150 dp at
                // density 2 gives a 300 px offset. Its dismiss callback is remembered per
                // hintShown, and dismissing clears hintShown so the popup leaves on the next
                // recomposition.
                TooltipPopup(
                    modifier = Modifier
                        .padding(end = LocalDimens.current.mediumSpacing)
                        .zIndex(2f),
                    text = stringResource(2131820853),
                    offset = with(LocalDensity.current) { IntOffset(0, gridState.value.height.roundToPx()) },
                    alignment = Alignment.TopEnd,
                    indicatorAlignment = Alignment.End,
                    indicatorPadding = TooltipIndicatorPadding.End,
                    onDismissRequest = remember(hintShown) { HideHintAction(hintShown) },
                )
            }
        }
    }
}
