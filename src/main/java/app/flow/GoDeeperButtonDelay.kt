package app.flow

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import y1.n1_2

suspend fun GoDeeperButtonDelay(
    callback: n1_2?,
    goDeeperState: MutableState<Boolean>,
) {
    callback?.a()

    // The callback runs, then goDeeperState flips 200 ms later. A null callback still waits.
    delay(200)

    goDeeperState.value = true
}
