/*
 * Collapses the card, then reports a category. It reports NONE when the selected filter is the
 * same object as the default, compared by reference, and otherwise reports the selected filter
 * unchanged.
 */
package app.analyze

import app.data.converter.MoodFilter
import androidx.compose.animation.core.MutableTransitionState

class ClearSelectionAction(
    val isExpanded: MutableTransitionState<Boolean>,
    val onCategoryChanged: (MoodFilter) -> Unit,
    val selectedCategory: MoodFilter,
    val default: MoodFilter,
) : Function0<Unit> {
    override fun invoke() {
        this.isExpanded.targetState = false
        val targetCategory = if (this.selectedCategory === this.default) MoodFilter.NONE else this.selectedCategory
        this.onCategoryChanged.invoke(targetCategory)
    }
}
