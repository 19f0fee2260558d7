package app.analyze.metric

import app.mood.ui.AnalyzeWellbeingEntry
import kotlin.math.abs

data class WellbeingEntrySubset(
    val displayedElements: Int,
    val selectedIndex: Int,
    val data: List<AnalyzeWellbeingEntry>,
) {

    /** Maximum data index. */
    val maxIndex: Int = data.size - 1

    /** Half-span between lowest and highest visible indices. */
    private val halfSpan: Int = displayedElements / 2

    /** Lower bound of visible indices. */
    val lowerBound = selectedIndex - halfSpan

    /** Upper bound of visible indices. */
    val upperBound = selectedIndex + halfSpan

    val hasOverflow: Boolean by lazy { this.data.size > this.displayedElements }

    /**
     * Returns the upper visible index, shifted right when the window starts before 0 and capped at
     * maxIndex. Example: 5 shown, selected 1, 10 items gives 3 + 1 = 4. Empty data gives -1.
     */
    fun clampedIndex(): Int {
        var index = upperBound
        if (index > maxIndex) {
            index = maxIndex
        } else if (lowerBound < 0) {
            // Shift the window right when it starts before the first element.
            index += abs(lowerBound)
        }
        if (index < 0) {
            index = 0
        }
        return if (index <= maxIndex) index else maxIndex
    }

}
