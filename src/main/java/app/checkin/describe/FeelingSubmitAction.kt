/*
 * Submits typed feeling text: it flags blank input, stores the text, hides the keyboard, refocuses
 * and fills a slider halfway.
 */
package app.checkin.describe

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FeelingSubmitAction(
    private val valid: Boolean,
    private val text: String,
    private val dismissable: SoftwareKeyboardController?,
    private val launchScope: CoroutineScope,
    private val hasError: MutableState<Boolean>,
    private val scrollState: MutableFloatState,
    private val textState: MutableState<String>,
    private val focusRequester: FocusRequester,
    private val sliderAnimation: SliderFillAnimation
) {
    class SliderFillAnimation(private val animatable: Animatable<Float, AnimationVector1D>) {
        suspend fun run() {
            // Snapping to 0 first restarts the fill from empty on every submit.
            animatable.snapTo(0.0f)
            animatable.animateTo(0.5f, tween(durationMillis = 500))
        }
    }

    suspend fun submit() {
        // Invalid input does nothing: no error flag is set and no text is stored.
        if (!valid) return
        hasError.value = text.isBlank()

        if (hasError.value) {
            scrollState.floatValue = 0.5f
        }
        // The text is stored even when hasError is true.
        textState.value = text
        // The two 300 ms pauses space out the keyboard hide and the refocus, so submit suspends
        // for about 600 ms.
        delay(300)
        dismissable?.hide()

        delay(300)

        // Focus may not be attachable yet, so failures are ignored
        runCatching { focusRequester.requestFocus() }
        // Fill slider to center
        launchScope.launch {
            sliderAnimation.run()
        }
    }
}
