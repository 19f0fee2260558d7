/*
 * Starts an in-app update flow from MainActivity for a given update info and type, and logs the
 * error instead of throwing when the start fails.
 */
package app.main

import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.main.MainActivity

/**
 * In-App Update flow launcher
 */
class UpdateFlowLauncher(
    val activity: MainActivity,
) : Lambda<Unit>(3),
    Function3<AppUpdateManager, AppUpdateInfo, Int, Unit> {
    override fun invoke(
        updateManager: AppUpdateManager,
        updateInfo: AppUpdateInfo,
        updateType: Int,
    ) {
        try {
            // Request code 0 identifies this flow's result when it comes back to the activity's
            // onActivityResult.
            updateManager.startUpdateFlowForResult(updateInfo, updateType, activity, 0)
        } catch (e: Exception) {
            Log.e("MainActivity", "Error when call startUpdateFlowForResult: ${e.message}")
        }
    }
}
