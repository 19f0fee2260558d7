package app.checkin6

import androidx.compose.runtime.MutableState
import app.minotix.GridSpot

/**
 * Handles taps on grid cells, keeping selectedIndex and column in step before reporting to
 * onSelect.
 */
private class MoodSelectionHandler(
    private val onSelect: (GridSpot?) -> Unit,
    private val selectedIndex: MutableState<Int?>,
    private val column: MutableState<Int?>
) : (GridSpot?, Int) -> Unit {
    override fun invoke(spot: GridSpot?, index: Int) {
        val currentIndex = selectedIndex.value

        // Checked first, so tapping an already-selected cell clears it even when it holds a mood.
        if (currentIndex != null && currentIndex == index) {
            // Tapping the same spot again clears the selection
            column.value = null
            selectedIndex.value = null
            onSelect(null)
        } else if (spot != null) {
            // New mood selected
            column.value = index % 7
            selectedIndex.value = index
            // Both states are written before onSelect runs. Column is index % 7, so index 10 gives
            // column 3.
            onSelect(spot)
        } else {
            // Tapped an empty spot: clear the selection
            column.value = null
            selectedIndex.value = null
            onSelect(null)
        }
    }
}
