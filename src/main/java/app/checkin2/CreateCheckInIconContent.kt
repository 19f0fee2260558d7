/*
 * Draws the leading navigation button of the check-in screen. On the CATEGORY step it is a
 * BackButton; on every other step it is an IconTextButton with the palette background. Both call
 * the view model's onNavBackClick and share one shadow modifier built before the branch.
 */
package app.checkin2

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.graphics2.MoodSelectStep
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import app.theme.LocalAppColorPalette as LocalAppColors
import app.ui.buttons.BackButton
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInUiState
import org.lanmenia.telviren.screens.home.checkin.create.SmallGap

@Composable
fun CreateCheckInIconContent(viewModel: CreateCheckInUiState, categoryState: State<MoodSelectStep>) {

    val buttonModifier = Modifier.shadow(elevation = SmallGap, shape = CircleShape, clip = false)
    // Reading the step here makes this recompose when the step changes, swapping the button type.
    if (categoryState.value === MoodSelectStep.CATEGORY) {

        BackButton(
            modifier = buttonModifier,
            onClick = viewModel.onNavBackClick
        )
    } else {

        IconTextButton(
            modifier = buttonModifier,
            colors = IconButtonDefaults.iconButtonColors(containerColor = LocalAppColors.current.buttonBackground),
            onClick = viewModel.onNavBackClick,
            iconRes = 2131232083
        )
    }
}
