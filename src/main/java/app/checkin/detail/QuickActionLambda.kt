/*
 * Renders one quick action as an ActionButton, labelled from its type's string resource and wired
 * to its onClick callback.
 */
package app.checkin.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class QuickActionLambda(
    private val action: CheckInQuickAction
) {
    @Composable
    operator fun invoke() {
        ActionButton(
            text = stringResource(action.type.label),
            onClick = action.onClick
        )
    }
}
