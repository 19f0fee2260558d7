/*
 * Decides whether a chosen health tracking mode can take effect, and saves it for each activity
 * source. checkAndRequestPermission returns a state the caller must display, or null once the
 * choice is saved. resolveMode downgrades a stored automatic mode to manual when its permissions
 * are gone. Both write through saveSettings, which changes one field of the stored settings.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.checkin.describe.ActivitySource
import app.checkin.describe.DisplayPermissionState
import app.datastore.DataStoreManager
import app.datastore.DataStoreManagerImpl
import app.health.service.Availability
import app.health.service.HealthConnectService
import obvavia.HealthOption
import kotlinx.coroutines.flow.first
import org.lanmenia.telviren.data.local.datamanager.HealthSettings

object HealthConnectUtil {

    suspend fun checkAndRequestPermission(
        selected: HealthOption,
        type: ActivitySource,
        healthConnectService: HealthConnectService,
        dataStoreManager: DataStoreManagerImpl
    ): DisplayPermissionState? {

        val status = healthConnectService.availability
        // The missing provider is checked first, so no permission request is shown until the
        // provider is installed.
        if (selected == HealthOption.AUTO && status == Availability.PROVIDER_REQUIRED)
            return DisplayPermissionState.OnRequestInstallProvider

        if (selected == HealthOption.AUTO) {
            if (!healthConnectService.hasPermissions(type.permissions)) {
                return DisplayPermissionState.OnDisplayPermissionRequest(type.permissions)
            }
        }
        // Reached for any non-AUTO choice, or for AUTO with permissions granted. Null tells the
        // caller there is nothing to show.
        saveSettings(selected, type, dataStoreManager)
        return null
    }

    suspend fun resolveMode(
        current: HealthOption,
        type: ActivitySource,
        healthConnectService: HealthConnectService,
        dataStoreManager: DataStoreManagerImpl
    ): HealthOption = when (current) {
        HealthOption.AUTO -> {
            val hasPermissions =
                healthConnectService.hasPermissions(type.permissions)

            if (hasPermissions) {
                HealthOption.AUTO
            } else {
                // The downgrade is saved, so later reads also see MANUAL. Any other mode is
                // returned unchanged without writing.
                saveSettings(selected = HealthOption.MANUAL, type, dataStoreManager)
                HealthOption.MANUAL
            }
        }

        else -> current
    }


    fun Context.openHealthConnectStore() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setPackage("com.android.vending")
            data =
                Uri.parse("market://details?id=com.google.android.apps.healthdata")
            putExtra("overlay", true)
            putExtra("callerId", this@openHealthConnectStore.packageName)
            // This flag is required when the receiver is not an activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    suspend fun saveSettings(
        selected: HealthOption,
        type: ActivitySource,
        dataStoreManager: DataStoreManager
    ) {
        dataStoreManager.getHealthSettings().first().let {
            // Only the first emitted value is read. With nothing stored, the defaults are updated
            // instead. Sources other than the three below write the settings back unchanged.
            val healthSettings = it ?: HealthSettings()
            val updated = when (type) {
                ActivitySource.STEPS -> healthSettings.copy(
                    stepsTrackingState = selected
                )

                ActivitySource.SLEEP -> healthSettings.copy(
                    sleepTrackingState = selected
                )

                ActivitySource.EXERCISE -> healthSettings.copy(
                    exerciseTrackingState = selected
                )

                else -> healthSettings
            }
            dataStoreManager.setHealthSettings(updated)
        }
    }


}
