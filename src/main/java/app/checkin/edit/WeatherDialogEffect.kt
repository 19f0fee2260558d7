/*
 * Watches window focus and, each time the window gains focus, waits 300 ms and then requests focus
 * through the given FocusRequester.
 */
package app.checkin.edit

import androidx.compose.ui.platform.WindowInfo
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Weather dialog effect: calls [focusRequester] 300 ms after the observed state becomes enabled. */
class WeatherDialogEffect(
    private val state: WindowInfo,
    private val focusRequester: FocusRequester,
    private val coroutineScope: CoroutineScope
) {
    fun run() {
        // distinctUntilChanged keeps repeated equal readings from running the delay again. Each
        // run() call launches another collector in the scope, so calling it twice requests focus
        // twice.
        snapshotFlow { state.isWindowFocused }
            .distinctUntilChanged()
            .onEach { enabled ->
                if (enabled) {
                    delay(300L)
                    focusRequester.requestFocus()
                }
            }
            .launchIn(coroutineScope)
    }
}
