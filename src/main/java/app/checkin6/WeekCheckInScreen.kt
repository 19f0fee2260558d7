/*
 * Shows the weekly grid and pins a summary panel to the bottom. The grid's selection callback
 * writes the chosen spot into remembered state, and the panel reads that state, so each selection
 * recomposes the summary.
 */
package app.checkin6

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import app.theme.LocalAppDimensions
import app.minotix.GridSpot

@Composable
fun WeekCheckInContent(
    weeklyGridSpots: List<GridSpot>,
    extraCheckInsPerDay: List<Int>
) {
    // Starts as null, so the summary receives null until a spot is selected. It uses plain
    // remember, so the value is lost on a configuration change.
    val selectedSpot = remember { mutableStateOf<GridSpot?>(null) }

    // Box stacks its children in order, so the bottom panel is drawn over the grid.
    Box {
        WeeklyGrid(
            weeklyGridSpots = weeklyGridSpots,
            extraCheckInsPerDay = extraCheckInsPerDay,
            onSelectFeeling = { selectedSpot.value = it }
        )

        // Bottom panel drawn over a gradient background
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .drawBehind(WeekBackgroundDrawer)
        ) {
            // drawBehind covers the whole Column, spacer included, so this gap gives the gradient
            // room to fade in above the summary.
            Spacer(modifier = Modifier.height(LocalAppDimensions.current.largeSpacing))
            SelectedSpotSummary(
                Modifier.fillMaxWidth()
                    .padding(bottom = LocalAppDimensions.current.mediumLarge),
                selectedSpot.value
            )
        }
    }
}
