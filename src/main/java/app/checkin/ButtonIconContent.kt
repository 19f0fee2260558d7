/*
 * Draws the top bar's navigation button, an icon with a resource-string label whose click runs the
 * onClick held by the given CheckInShareActions.
 */
package app.checkin

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.buttons.IconTextButton
import app.checkin.CheckInShareActions

/** Navigation icon button of the top bar. */
class ButtonIconContent(private val actions: CheckInShareActions) {
    @Composable
    operator fun invoke(progress: Float) {
        IconTextButton(
            iconRes = 2131232205,
            label = stringResource(2131821672),
            onClick = actions.onClick
        )
    }
}
