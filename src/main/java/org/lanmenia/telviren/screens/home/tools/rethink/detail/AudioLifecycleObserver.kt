/*
 * Ties audio to the host lifecycle: on pause it pauses through both the UI state's pause callback
 * and the PlaybackController, and on resume it starts AudioMediaService in the foreground, passing
 * an icon and a SIMPLE player mode. Resuming only starts the service; it does not restart
 * playback.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import audio.AudioPlayerMode as PlayerIntent
import app.share.startForegroundServiceSafely
import org.lanmenia.telviren.R
import org.lanmenia.telviren.util.audio.AudioMediaService
import app.playback.PlaybackController

class AudioLifecycleObserver(
    private val context: Context,
    private val viewModel: RethinkDetailUiState,
    private val mediaController: PlaybackController,
): DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        viewModel.onPauseAudio()
        mediaController.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        Intent(context, AudioMediaService::class.java).also {
            it.putExtra("icon", R.drawable.noti_happy)
            it.putExtra("audio_player", PlayerIntent.SIMPLE)
            context.startForegroundServiceSafely(it)
        }
    }

}
