package app.analyze

import app.data.converter.AnalyzeOption
import app.data.converter.DataSource
import app.data.converter.MoodFilter

/**
 * Restart lambda: calls [ColorFilterTransition] again with the same arguments on recomposition.
 */
class AnalyzeCardRecompose(
    val category: MoodFilter,
    val modifier: androidx.compose.ui.d_2,
    val enabled: Boolean,
    val isExpanded: k0.X_2<Boolean>,
    val moodEntry: AnalyzeOption,
    val onSourceSelected: (DataSource) -> Unit,
    val onCategoryChanged: (MoodFilter) -> Unit,
    val onCardClick: CardClickAction,
    val changed: Int,
) : Function2<M0.l_2, Int, Unit> {
    override fun invoke(
        composer: M0.l_2,
        force: Int,
    ) {
        // Sets bit 0 of the stored flags before Gd.d_2.h. For example, 0x30 becomes 0x31. The
        // force argument is ignored.
        ColorFilterTransition(this.category, this.modifier, this.enabled, this.isExpanded, this.moodEntry, this.onSourceSelected, this.onCategoryChanged, this.onCardClick, composer, Gd.d_2.h(this.changed or 1))
    }
}
