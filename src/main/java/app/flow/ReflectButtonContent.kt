/*
 * Lays out a row with a label, a spacer, a vertical divider and an icon button. Tapping the button
 * launches GoDeeperButtonDelay in the scope passed as checkInEventChannel. That hides the keyboard
 * and sets goDeeperState to true after the pause. The composable holds no state of its own;
 * goDeeperState belongs to the caller, which sees the change when the state updates.
 */
package app.flow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.ui.buttons.IconTextButton
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.material3.VerticalDivider

@Composable
fun RowScope.ReflectButtonContent(
    checkInEventChannel: CoroutineScope,
    scrollToBottomCallback: SoftwareKeyboardController?,
    goDeeperState: MutableState<Boolean>,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(2131821548),
            style = LocalTypography.current.monoCaseLabel,
        )
        // The gap size is read from the current AppDimensions, so it follows the theme's spacing
        // value.
        Spacer(Modifier.width(AppDimensions.appDimensions.current.spacing))
        VerticalDivider()
        IconTextButton(
            iconRes = 2131232038,
            tint = LocalAppColorPalette.current.background,
            onClick = {
                checkInEventChannel.launch {
                    GoDeeperButtonDelay(
                        callback = scrollToBottomCallback,
                        goDeeperState = goDeeperState
                    )
                }

            }
        )
    }
}
