/*
 * Hides the keyboard if a controller is given, waits 200 ms, then sets goDeeperState to true.
 */
package app.flow

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import androidx.compose.ui.platform.SoftwareKeyboardController

suspend fun GoDeeperButtonDelay(
    callback: SoftwareKeyboardController?,
    goDeeperState: MutableState<Boolean>,
) {
    callback?.hide()

    delay(200)

    goDeeperState.value = true
}
