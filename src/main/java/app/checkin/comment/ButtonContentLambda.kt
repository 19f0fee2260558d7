/*
 * Composable content that draws one icon-and-text button whose click runs the supplied action.
 */
package app.checkin.comment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.buttons.IconTextButton

class ButtonContentLambda(
    val action: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconTextButton(
            iconRes = 2131232045,
            text = stringResource(2131820655),
            onClick = remember(action) { RunCallbackAction(action) },
        )
    }
}
