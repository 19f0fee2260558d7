/*
 * Shows a notice that the location permission was denied, driven by an ActionCallback that
 * rememberPermissionDeniedDialogState keeps across recompositions. The caller shows the callback,
 * and PermissionDeniedDialog composes the dialog against it; every button and a dismiss hide it
 * again.
 */
package app.permissions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.rememberActionCallback
import app.friendcode.dialog.showDialog
import org.lanmenia.telviren.R

/** Whether the location-permission-denied notice is shown. */
@Composable
fun rememberPermissionDeniedDialogState(): ActionCallback = rememberActionCallback()

/** Tells that the location permission was denied; the positive button opens the app's settings. */
@Composable
fun PermissionDeniedDialog(state: ActionCallback) {
    // The context is read here, during composition, because the positive button's click lambda
    // runs outside composition and cannot read LocalContext itself.
    val context = LocalContext.current
    // The positive button opens this app's own details page in system settings, built from a
    // package URI. FLAG_ACTIVITY_NEW_TASK lets the start work even when the context is not an
    // activity.
    showDialog(
        controller = state,
        title = stringResource(R.string.location_permission_title),
        message = stringResource(R.string.postal_code_location_message),
        description = null,
        negativeButtonText = stringResource(R.string.cancel),
        positiveButtonText = stringResource(R.string.go_to_settings),
        onNegativeButtonClick = { state.hide() },
        onPositiveButtonClick = {
            state.hide()
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        },
        onDismissRequest = { state.hide() },
    )
}
