/*
 * Draws menu icons: a survey action's icon tinted by action, or a button that tells a camera
 * handler to cancel its fetch.
 */
package app.menu

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import app.camera.CameraActionHandler
import app.theme.LocalAppColorPalette
import app.ui.buttons.IconTextButton

@Composable
internal fun menuItemIcon(action: SurveyActions) {
    val res = painterResource(action.iconRes)
    Icon(
        painter = res,
        contentDescription = null,
        tint =
            when (action) {
                // DELETE gets onAccent, the same colour as its menu label; all other actions get
                // accentEnd.
                SurveyActions.DELETE -> LocalAppColorPalette.current.onAccent
                else -> LocalAppColorPalette.current.accentEnd
            },
    )
}

@Composable
internal fun menuItemIcon(handler: CameraActionHandler) {
    // Keyed on handler, so the lambda is rebuilt only when the handler changes and reused on other
    // recompositions.
    val onClick = remember(handler) {
        {
            handler.fireCancelFetch()
        }
    }
    IconTextButton(2131232083, onClick = onClick)
}
