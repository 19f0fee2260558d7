/*
 * Lays out a non-scrolling grid of seven columns with one WeekDot per spot and day letters for the
 * columns. It turns each long-clicked item index into a row and column, and clears the row once
 * the column becomes null. WeekSummaryRow draws two icons into a single square canvas.
 */
package app.checkin6

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppDimensions
import app.minotix.GridSpot

/**
 * These top-level values are public, so other code in the package and module can read them.
 */
val spacingSmall = 5.dp
val rowHeight = 50.dp
val columnGap = 40.dp
val iconSize = 38.dp
val labelSize = 24.dp

@Composable
fun WeekSummaryRow(
    modifier: Modifier,
    @DrawableRes startIconRes: Int,
    @DrawableRes endIconRes: Int,
) {
    val startIcon: Painter = painterResource(id = startIconRes)
    val endIcon: Painter = painterResource(id = endIconRes)

    // The canvas is a columnGap (40dp) square. Both painters draw at the full canvas size from the
    // same origin, so the end icon is painted over the start icon.
    Canvas(modifier = modifier.size(columnGap)) {
        with(startIcon) { draw(size) }
        with(endIcon) { draw(size) }
    }
}

@Composable
fun WeeklyGrid(
    modifier: Modifier = Modifier,
    weeklyGridSpots: List<GridSpot>,
    extraCheckInsPerDay: List<Int>,
    onSelectFeeling: (GridSpot) -> Unit //callback
) {
    // The list index matches the grid column from 0 to 6, so the repeated letters T and S are
    // expected.
    val gridSpotsPerDay: List<String> = remember { listOf("M", "T", "W", "T", "F", "S", "S") }
    // Row and column are kept as separate states. For example, a long click on item index 9 stores
    // row 1 (9 / 7) and column 2 (9 % 7).
    val longClickRow = remember { mutableStateOf<Int?>(null) }
    val longClickCol = remember { mutableStateOf<Int?>(null) }

    // Remembers the long-clicked grid position and forwards the selection
    val handleOnSelectFeeling: (GridSpot, Int) -> Unit = { spot, index ->
        longClickRow.value = index / 7
        longClickCol.value = index % 7
        onSelectFeeling(spot)
    }

    // The effect is keyed on the column, so it reruns after any change to it. Setting the column
    // to null clears the row on the next effect run, not in the same frame.
    LaunchedEffect(longClickCol.value) {
        if (longClickCol.value == null) {
            longClickRow.value = null
        }
    }

    Column(
        modifier = modifier.fillMaxSize()
            .padding(top = LocalAppDimensions.current.cornerSize)
    ) {
        // Fixed(7) matches the divisor of 7 in the index-to-position handler. If the two disagree,
        // the stored rows and columns stop matching the layout.
        LazyVerticalGrid(
            columns = GridCells.Fixed(7),
            modifier = Modifier.fillMaxWidth(),
            userScrollEnabled = false
        ) {
            // Every WeekDot gets the full lists, its own index, the same two state holders, and
            // the wrapping handler instead of the raw callback.
            items(weeklyGridSpots.size) { index ->
                WeekDot(
                    weeklyGridSpots,
                    gridSpotsPerDay,
                    longClickRow,
                    longClickCol,
                    onSelectFeeling = handleOnSelectFeeling,
                    extraCheckInsPerDay,
                    index
                )
            }
        }
    }
}
