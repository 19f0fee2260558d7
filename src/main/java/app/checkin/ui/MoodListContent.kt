/*
 * Shows the mood icons centred in a full-width row and shares two pieces of state with its caller:
 * scrollState sets their opacity, and layoutCoords receives their position in the root after each
 * layout pass.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import app.zalbenor.MoodIcons
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun MoodListContent(
    scrollState: MutableFloatState,
    layoutCoords: MutableState<Offset>,
    moods: List<Mood>,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Alpha is read inside the graphicsLayer block, so a changing scrollState updates opacity
        // in the layer without recomposing; 0 is invisible and 1 fully opaque.
        MoodIcons(
            moods = moods,
            modifier = Modifier
                .size(zalbeNorSize)
                .graphicsLayer { alpha = scrollState.floatValue }
                .onGloballyPositioned { coords ->
                    layoutCoords.value = coords.positionInRoot()
                },
        )
    }
}
