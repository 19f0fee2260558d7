/*
 * Draws the top bar's action button at 60% opacity. A click runs ActionCallback with index 0,
 * which builds an intent with createShareIntent from the context and hands it to
 * CheckInShareActions.launchIntent.
 */
package app.checkin

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import app.ui.buttons.IconTextButton
import app.checkin.CheckInShareActions

/** Top bar action button; launches the intent built by [createShareIntent][app.intents.createShareIntent]. */
class TopBarActionsContent(
    private val context: Context,
    private val actions: CheckInShareActions
) {
    @Composable
    operator fun invoke(scope: RowScope, progress: Float) {
        val label = stringResource(2131821679)
        // Index 0 pairs a Context target with a CheckInShareActions argument, the two types that
        // branch casts to.
        val onClick = ActionCallback(0, context, actions)
        IconTextButton(
            iconRes = 2131232206,
            modifier = Modifier.alpha(0.6f),
            label = label,
            onClick = { onClick() }
        )
    }
}
