package app.ixmeren

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.checkinstate.AudioPlaybackState
import com.example.myapplication.checkinflow.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class StopRecordingAction(
    private val durationMillis: Long,
    private val model: IxmeRenViewModel
) {
    suspend fun invoke() {
        // Stopping runs on the IO dispatcher and finishes before the duration checks below.
        withContext(Dispatchers.IO) {
            stopRecording()
        }
        // A zero-length recording puts the playback state back to idle
        if (durationMillis == 0L) {
            // Retries until the state is swapped atomically, even if another writer changes it
            // meanwhile.
            do {
                val existingValue = model.audioPlaybackState.value
            } while (!model.audioPlaybackState.compareAndSet(existingValue, AudioPlaybackState.IdleState))
        }
        // Only recordings longer than half a second are kept as a voice memo
        if (durationMillis > 500L) {
            model.log.track(AnalyticsEvent.CHECK_IN_ADD_VOICE_MEMO, null)
            val audioPath = App.AUDIO_PATH
            // The save is launched separately, so invoke returns without waiting for it.
            model.viewModelScope.launch {
                SaveVoiceMemoAction(model, audioPath).invoke()
            }
        }
    }
}
