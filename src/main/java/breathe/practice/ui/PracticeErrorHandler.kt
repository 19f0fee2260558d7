/*
 * Reports a playback error to Crashlytics and then sets the error flag.
 */
package breathe.practice.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException as PlaybackError
import app.screens.toolbox.HomeTool
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PracticeErrorHandler(
    private val practiceState: MutableState<HomeTool.BreatheTool?>,
    private val hasError: MutableState<Boolean>,
) : (PlaybackError) -> Unit {
    override fun invoke(e: PlaybackError) {
        // Tags the report with the current practice title, or an empty string when no tool is set,
        // before recording the exception.
        FirebaseCrashlytics.getInstance().run {
            setCustomKey("Breathe Practice", practiceState.value?.title.orEmpty())
            recordException(e)
        }
        // Set after reporting, so the UI reacts only once the report is queued.
        hasError.value = true
    }
}
