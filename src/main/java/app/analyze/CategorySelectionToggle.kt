package app.analyze

import app.data.converter.CheckInQuadrant
import java.util.function.UnaryOperator
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * Recomputes a quadrant's selection flag: it is selected when [stats] is null, when it is the
 * already selected [category], or when [selected] is set.
 */
internal class CategorySelectionToggle(
    private val stats: CheckInQuadrant?,
    private val category: MoodCategory,
    private val selected: Boolean,
) : UnaryOperator<CheckInQuadrant> {
    override fun apply(quadrant: CheckInQuadrant): CheckInQuadrant {
        // && binds tighter than ||, so this means stats == null || (same category && enabled).
        val keep = stats == null || quadrant.category == category && quadrant.enabled
        // Category and percent are copied unchanged; only the flag is recomputed.
        return CheckInQuadrant(quadrant.category, quadrant.percent, keep || selected)
    }
}
