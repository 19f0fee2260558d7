/*
 * Copies a loaded check-in into the view model's state flows in a fixed order: photo orientation
 * first, then the first mood, then the audio waveform, the track and the player source.
 */
package app.checkin.ui

import android.net.Uri
import audio.PlaybackState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import imaging.isUprightOrientation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel

/**
 * Applies a loaded check-in to the view model's state: photo orientation, selected mood and audio.
 */
internal suspend fun CheckInDetailPageViewModel.CheckInSaveCoroutine(
    details: CheckInAndDetails?,
) {
        // A null check-in, one failing checkImageExists, or a blank photoUri skips this step and
        // leaves isPhotoUpright as it was.
        if (details != null && details.checkImageExists(context)) {
            val photoUri = details.checkIn.photoUri
            if (photoUri.isNotBlank()) {
                try {
                    // If reading the orientation throws, update stores nothing, so the previous
                    // flag stays and the error goes to Crashlytics with the uri as a custom key.
                    isPhotoUpright.update {
                        val uri = Uri.parse(photoUri)
                        val contentResolver = context.contentResolver
                        contentResolver.isUprightOrientation(uri)
                    }
                } catch (e: Exception) {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.setCustomKey("uri", photoUri)
                    crashlytics.recordException(e)
                }
            }
        }

        // Null details or an empty mood list set the selection to null.
        selectedMood.update { details?.listMoods?.firstOrNull() }

        val audioUri = details?.checkIn?.audioRecordUri
        // Null or blank audio clears both waveform and track and returns before the player is
        // touched.
        if (audioUri.isNullOrBlank()) {
            audioWaveform.update { null }
            audioTrack.update { null }
            return
        }

        audioWaveform.update {
            // The waveform is read on the IO dispatcher, and the track is built only after that
            // read finishes.
            withContext(Dispatchers.IO) { audioLoader.readWaveform(audioUri) }
        }
        audioTrack.update { audioLoader.toAudioTrack(audioUri) }
        // The player gets the source only after the waveform and track are stored, and its state
        // is then set to Idle.
        audioPlayer.setSource(audioUri)
        audioPlayer.updateState(PlaybackState.Idle)
}
