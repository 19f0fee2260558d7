/*
 * Draws the check-in top bar buttons. An extra icon button appears only on the MOOD_SELECT step
 * and sets backVisible to true through CheckInActionLambda kind 0. A second button is always drawn
 * and calls the view model's onNavigateToSearch. Both use the same circular shadow and palette
 * background.
 */
package app.checkin2

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.graphics2.MoodSelectStep
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import app.theme.LocalAppColorPalette as LocalAppColors
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInUiState
import org.lanmenia.telviren.screens.home.checkin.create.SmallGap

@Suppress("UNCHECKED_CAST")
@Composable
fun CheckInTopBarContent(backVisible: MutableState<Boolean>, viewModel: CreateCheckInUiState, categoryState: State<MoodSelectStep>) {

    // Reading categoryState.value here makes this recompose when the step changes, adding or
    // removing the first button.
    if (categoryState.value === MoodSelectStep.MOOD_SELECT) {

        IconTextButton(
            modifier = Modifier.shadow(elevation = SmallGap, shape = CircleShape, clip = false),
            colors = IconButtonDefaults.iconButtonColors(containerColor = LocalAppColors.current.buttonBackground),
            onClick = remember(backVisible) {
                // remember keyed on backVisible keeps one action object across recompositions. The
                // cast only changes the static type, so a click runs kind 0 and drops its Unit
                // result.
                CheckInActionLambda(0, backVisible)
            } as () -> Unit,
            iconRes = 2131232189
        )
    }

    IconTextButton(
        modifier = Modifier.shadow(elevation = SmallGap, shape = CircleShape, clip = false),
        colors = IconButtonDefaults.iconButtonColors(containerColor = LocalAppColors.current.buttonBackground),
        onClick = viewModel.onNavigateToSearch,
        iconRes = 2131232197
    )
}
