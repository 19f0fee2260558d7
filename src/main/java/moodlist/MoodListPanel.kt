package moodlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import app.share.createAppSettingsIntent
import org.lanmenia.telviren.R

/**
 * The camera's "permission needed" dialog (CustomCameraView shows it after a denial): why the camera is
 * needed; confirming opens the app's system settings.
 */
@Composable
fun MoodListPanel(state: ActionCallback) {
    val context = LocalContext.current
    showDialog(
        controller = state,
        title = stringResource(R.string.missing_camera_permissions),
        message = stringResource(R.string.camera_permission_message),
        description = null,
        negativeButtonText = stringResource(R.string.cancel),
        positiveButtonText = stringResource(R.string.go_to_settings),
        onNegativeButtonClick = { state.hide() },
        onPositiveButtonClick = {
            state.hide()
            context.startActivity(context.createAppSettingsIntent())
        },
        onDismissRequest = { state.hide() },
    )
}
