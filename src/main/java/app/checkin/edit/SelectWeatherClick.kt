/*
 * Click handler for the weather option. After haptic feedback, a granted permission selects
 * WEATHER and starts a check-in event update in the given coroutine scope; otherwise the
 * permission request is launched. Unlike the other select handlers, it opens no bottom sheet.
 */
package app.checkin.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import app.checkin.describe.EditTaskType
import app.segment.CheckInEventChannel
import app.segment.updates
import app.util.triggerHapticFeedback
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPermissionsApi::class)
class SelectWeatherClick(
    private val context: Context,
    private val hapticsEnabled: Boolean,
    private val permissionState: PermissionState,
    private val scope: CoroutineScope,
    private val selectedTaskType: MutableState<EditTaskType>,
    private val checkInEvents: CheckInEventChannel
) : () -> Unit {
    override fun invoke() {
        triggerHapticFeedback(context, hapticsEnabled)

        if (permissionState.status == PermissionStatus.Granted) {
            val selectTitle = EditTaskType.WEATHER
            selectedTaskType.value = selectTitle

            // The update runs in the passed scope, so the click returns at once and the work ends
            // when that scope is cancelled.
            scope.launch {
                checkInEvents.updates()
            }
        } else {
            permissionState.launchPermissionRequest()
        }
    }
}
