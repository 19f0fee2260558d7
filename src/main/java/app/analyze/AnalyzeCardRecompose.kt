/*
 * Holds every argument of one ColorFilterTransition call so that the same call can be made again.
 * invoke passes the stored category, modifier, flag, expansion state, entry and callbacks back in
 * their stored order. Any change to ColorFilterTransition's parameter list must be matched here.
 */
package app.analyze

import app.data.converter.HasValue as AnalyzeOption
import app.data.converter.HasValue as DataSource
import app.data.converter.ColorFilter as MoodFilter
import androidx.compose.runtime.Composable
import androidx.compose.animation.core.MutableTransitionState

/**
 * Restart lambda: calls [ColorFilterTransition] again with the same arguments on recomposition.
 */
class AnalyzeCardRecompose(
    val category: MoodFilter,
    val modifier: androidx.compose.ui.Modifier,
    val enabled: Boolean,
    val isExpanded: MutableTransitionState<Boolean>,
    val moodEntry: AnalyzeOption,
    val onSourceSelected: (DataSource) -> Unit,
    val onCategoryChanged: (MoodFilter) -> Unit,
    val onCardClick: CardClickAction,
    val changed: Int,
) {
    @Composable
    operator fun invoke() {
        ColorFilterTransition(this.category, this.modifier, this.enabled, this.isExpanded, this.moodEntry, this.onSourceSelected, this.onCategoryChanged, this.onCardClick)
    }
}
