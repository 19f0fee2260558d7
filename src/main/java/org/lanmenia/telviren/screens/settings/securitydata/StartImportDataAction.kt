/*
 * Click action for starting an import. After haptic feedback it does one of three things: it
 * requests permission on older Android versions, shows the biometric bottom sheet when biometrics
 * are enabled, or starts the export and launches a coroutine that follows its progress. importJob
 * holds at most one progress job, and a new click cancels the previous one before replacing it.
 */
package org.lanmenia.telviren.screens.settings.securitydata

import app.util.triggerHapticFeedback
import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.bottomsheet.BottomSheetController
import app.friendcode.dialog.ActionCallback

@OptIn(ExperimentalPermissionsApi::class)
private class StartImportDataAction(
    private val context: Context,
    private val biometricAuthAvailable: Boolean,
    private val availabilityClient: PermissionState,
    private val onBiometricAuth: BottomSheetController,
    private val uiState: SecurityDataUiState,
    private val coroutineScope: CoroutineScope,
    private val biometricEnabled: MutableState<Boolean>,
    private val importJob: MutableState<Job?>,
    private val controller: ActionCallback,
    private val progressState: MutableIntState,
    private val messageState: MutableIntState
) : () -> Unit {
    override fun invoke() {
        triggerHapticFeedback(context, biometricAuthAvailable)
        when {
            // The permission is checked only on API 28 and below; on newer versions this branch is
            // skipped whatever the grant status is.
            !availabilityClient.status.isGranted && Build.VERSION.SDK_INT <= 28 -> {
                availabilityClient.launchPermissionRequest()
            }

            // With biometrics on, only the sheet is shown, and neither the export nor a job starts
            // from this click.
            biometricEnabled.value -> onBiometricAuth.show()
            else -> {
                uiState.onExportCheckInDataClick()
                // Cancelling first stops two collectors from driving the same dialog and integer
                // states at once.
                importJob.value?.cancel()
                importJob.value = coroutineScope.launch {
                    confirmImportCheckIn(
                        uiState = uiState,
                        controller = controller,
                        progressState = progressState,
                        messageState = messageState
                    )
                }
            }
        }
    }
}
