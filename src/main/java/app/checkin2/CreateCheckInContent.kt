/*
 * Shows the animated mood-picking panel only while the step is MOOD_SELECT. It records the panel's
 * laid-out size, in dp, into gridState so that other content can place a hint against it.
 */
package app.checkin2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.zIndex
import app.rentetro.StateStore as MoodPickerModel
import app.theme.LocalAppDimensions as LocalDimens
import app.ui.graphics2.MoodSelectStep
import app.ui.panel.AnimatedPanel
import org.lanmenia.telviren.screens.home.checkin.create.ScreenHorizontalPadding

@Composable
fun CreateCheckInContent(
    density: Density,
    gridState: MutableState<DpSize>,
    stepState: State<MoodSelectStep>,
    pickerModel: MoodPickerModel,
) {
    // Leaving MOOD_SELECT removes the panel, so gridState keeps the last size measured.
    if (stepState.value == MoodSelectStep.MOOD_SELECT) {
        val elevation = LocalDimens.current.baseSpacing
        // The layout callback is remembered per density and gridState, so recompositions reuse one
        // lambda. A new density yields a callback that converts with the new scale: 300 px at
        // density 2 is stored as 150 dp.
        AnimatedPanel(
            modifier = Modifier
                .padding(horizontal = ScreenHorizontalPadding, vertical = LocalDimens.current.smallSpacing)
                .zIndex(2f)
                // Stores the measured size of the panel so the hint can be anchored to it
                .onGloballyPositioned(
                    remember(density, gridState) {
                        { coordinates: LayoutCoordinates ->
                            gridState.value = with(density) { coordinates.size.toSize().toDpSize() }
                        }
                    }
                ),
            elevation = elevation,
            durationMillis = 500L,
        ) {
            CheckInScreenContent(pickerModel)
        }
    }
}
