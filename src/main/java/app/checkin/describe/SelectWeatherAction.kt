/*
 * A tap handler that, once controller's permission is granted, marks weather as the chosen source
 * and starts loadWeather; otherwise it only requests the permission.
 */
package app.checkin.describe

import android.content.Context
import androidx.compose.runtime.MutableState
import app.friendcode.dialog.ActionCallback
import app.segment.CheckInEventChannel
import app.util.triggerHapticFeedback
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import kotlinx.coroutines.launch

@OptIn(ExperimentalPermissionsApi::class)
class SelectWeatherAction(
    private val context: Context,
    private val enabled: Boolean,
    private val controller: PermissionState,
    private val scope: CheckInEventChannel,
    private val selectedSource: MutableState<ActivitySource?>,
    private val repository: ActionCallback
) : () -> Unit {
    override fun invoke() {
        // This runs on both paths, before the check. A denied tap leaves selectedSource untouched,
        // and nothing here retries after the request.
        context.triggerHapticFeedback(enabled)
        // Check whether the permission has been granted
        if (controller.status == PermissionStatus.Granted) {
            selectedSource.value = ActivitySource.WEATHER
            // loadWeather runs inside scope.launch, so invoke returns without waiting for it.
            scope.launch {
                repository.loadWeather()
            }
        } else {
            // No access, request it
            controller.launchPermissionRequest()
        }

    }
}
