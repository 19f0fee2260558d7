package org.lanmenia.telviren.screens.home.checkin.detail.edit.voice

import app.audio.AudioLoader
import app.audio.AudioPlaybackController
import app.audio.LocalAudio
import app.audio.PlayerIntent
import java.io.File

// The recorder (AudioLoader) and player (AudioPlaybackController) calls of the voice memo editor.

/** Whether the stored memo file is still there. */
internal fun AudioLoader.audioPathExists(path: String): Boolean = File(path).exists()

/** The stored memo: its path and duration. */
internal fun AudioLoader.loadAudioData(path: String): LocalAudio = AudioLoader.readLocalAudio(path)

/** Stops playback and rewinds (before the memo is replaced or deleted). */
internal fun AudioPlaybackController.releaseResources() = handleEvent(PlayerIntent.Stop.INSTANCE)

internal fun AudioPlaybackController.playPause() = handleEvent(PlayerIntent.PlayPause.INSTANCE)

/** Seeks to [progress] (0..1) of the memo. */
internal fun AudioPlaybackController.seekTo(progress: Float) = handleEvent(PlayerIntent.UpdateProgress(progress))
