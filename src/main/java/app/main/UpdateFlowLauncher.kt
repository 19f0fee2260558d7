package app.main

import android.util.Log
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.main.MainActivity

/**
 * In-App Update flow launcher
 */
class UpdateFlowLauncher(
    val activity: MainActivity,
) : Lambda<Unit>(3),
    Function3<l8.b_2, l8.a_2, Int, Unit> {
    override fun invoke(
        updateManager: l8.b_2,
        updateInfo: l8.a_2,
        updateType: Int,
    ) {
        // Failures are only logged; the update flow is skipped and the caller carries on normally.
        try {
            updateManager.d(updateInfo, updateType, activity)
        } catch (e: Exception) {
            Log.e("MainActivity", "Error when call startUpdateFlowForResult: ${e.message}")
        }
    }
}
