/*
 * Lays out the check-in screen's top bar with a transparent background. It is padded from the
 * start by screenPadding and from the top by screenPadding plus topBarInset. The navigation slot
 * draws ButtonIconContent and the actions slot draws TopBarActionsContent, both built from the
 * same CheckInShareActions.
 */
package app.checkin

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.LocalAppDimensions
import app.ui.topbar.TopBarElevatedActions
import app.checkin.CheckInShareActions

/** Top bar of the check-in screen with its navigation icon and action button. */
class ScreenContent(
    private val context: Context,
    private val actions: CheckInShareActions
) {
    @Composable
    operator fun invoke() {
        TopBarElevatedActions(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalAppDimensions.current.screenPadding,
                    top = LocalAppDimensions.current.screenPadding + LocalAppDimensions.current.topBarInset
                ),
            null,
            { progress -> ButtonIconContent(actions)(progress) },
            { progress -> TopBarActionsContent(context, actions)(this, progress) },
            Color.Transparent
        )
    }
}
