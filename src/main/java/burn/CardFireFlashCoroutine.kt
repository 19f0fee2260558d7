/*
 * Invokes the start action, waits one second, then clears the shared flag, which in CyvaToFire
 * hides the fire.
 */
package burn

import app.dallatix.ShowReviewAction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class CardFireFlashCoroutine(
    private val onAnimationStart: ShowReviewAction,
    private val animating: MutableState<Boolean>
) {
    suspend fun run() {
        onAnimationStart.invoke()
        delay(1000L)
        animating.value = false
    }
}
