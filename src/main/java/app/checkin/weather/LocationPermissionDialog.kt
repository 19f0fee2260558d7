package app.checkin.weather

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import org.lanmenia.telviren.R

/** Tells that the weather of a check-in needs the location permission (shown after a denial). */
object LocationPermissionDialog {
    @Composable
    fun show(state: ActionCallback) {
        showDialog(
            controller = state,
            title = stringResource(R.string.location_permission_title),
            message = stringResource(R.string.location_permission_message),
            description = null,
            onDismissRequest = { state.hide() },
        )
    }
}
