package app.checkin.recordvoice

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import org.lanmenia.telviren.R

/** Explains why a permission that was just refused is needed (Health Connect data, the microphone). */
object RationaleDialog {
    @Composable
    fun showRationale(state: ActionCallback) {
        showDialog(
            controller = state,
            title = stringResource(R.string.permission_rationale_title),
            message = stringResource(R.string.permission_rationale_message),
            description = null,
            onDismissRequest = { state.hide() },
        )
    }
}
