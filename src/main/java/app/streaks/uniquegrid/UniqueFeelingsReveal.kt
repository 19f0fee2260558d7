package app.streaks.uniquegrid

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * The long-press reveal of the unique-feelings grid (the Kotlin form of UniqueFeelingsRevealEffect.java, whose
 * Offset Java cannot read): the bubble goes to [position] and shows, and the cell under it, with the grid scrolled by
 * [outDragOffset], becomes the selection.
 */
internal suspend fun UniqueFeelingsRevealEffect(
    offset: MutableState<Offset>,
    position: Offset,
    isVisible: MutableState<Boolean>,
    outDragOffset: ScrollState,
    onItemSelected: MutableState<CurrentValueHolder<CellSelection?>>,
    density: Float,
) {
    offset.value = position
    isVisible.value = true
    onItemSelected.value = CurrentValueHolder(calculateGridSize(density, Offset(position.x, position.y + outDragOffset.value)), null)
}

/** The cell of a grid of [moodSize] px squares that holds [point]; none left of or above the grid. */
internal fun calculateGridSize(moodSize: Float, point: Offset): CellSelection =
    if (point.x < 0f || point.y < 0f) CellSelection.NoSelection.INSTANCE
    else CellSelection.Position((point.x / moodSize).toInt(), (point.y / moodSize).toInt())
