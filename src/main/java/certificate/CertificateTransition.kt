package certificate

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.seconds

/** The certificate screen's stages, shown one after the other. */
const val CERTIFICATE_TRANSITIONS = 3

/**
 * Moves the certificate through its stages, one every 4 seconds, then
 * calls [onFinished].
 */
suspend fun MutableStateFlow<Int>.setupTransitionCoroutine(onFinished: () -> Unit) {
    repeat(CERTIFICATE_TRANSITIONS - 1) {
        delay(4.seconds)
        update { it + 1 }
    }
    delay(4.seconds)
    onFinished()
}
