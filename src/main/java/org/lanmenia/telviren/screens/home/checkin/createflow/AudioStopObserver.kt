/*
 * Lifecycle observer that runs when the screen stops. It always stops the audio media service,
 * then ends the recording through the flow state if recording is active.
 */
package org.lanmenia.telviren.screens.home.checkin.createflow

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.checkin.recordvoice.RecordingState
import org.lanmenia.telviren.util.audio.AudioMediaService

class AudioStopObserver(
    private val context: Context,
    private val flowState: IxmeRenUiState,
    private val audioState: MutableState<RecordingState>,
) : DefaultLifecycleObserver {
    /**
     * Called on each move to stopped. The service stop comes first and does not depend on the
     * recording state.
     */
    override fun onStop(owner: LifecycleOwner) {
        context.stopService(Intent(context, AudioMediaService::class.java))
        // Stop an active recording when the screen goes to the background
        if (audioState.value == RecordingState.RecordingActive) {
            flowState.onStopRecording(1000L)
        }
    }
}
