/*
 * Copies the update preferences held in Compose state onto the activity's media service.
 * AppUpdateCheckCoroutine reads those same allowed and updateMode fields from it.
 */
package org.lanmenia.telviren.screens.main

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SettingsSyncCoroutine(
    private val activity: MainActivity,
    private val updateModeState: MutableState<String>,
    private val updateAllowedState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 0 = flexible update, 1 = immediate update
        activity.getMediaService().updateMode = when (updateModeState.value) {
            "flexible" -> 0
            "immediate" -> 1
            else -> 0
        }
        activity.getMediaService().allowed = updateAllowedState.value
    }

}
