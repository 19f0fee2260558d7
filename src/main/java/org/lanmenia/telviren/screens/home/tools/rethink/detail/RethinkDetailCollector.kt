/*
 * Turns the view model's progress events into playback commands: OnStartProgress resumes the
 * controller, OnPauseProgress pauses it, and any other event is ignored.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel.ProgressEvent
import app.playback.PlaybackController

internal class RethinkDetailCollector(
    private val controller: PlaybackController,
) : FlowCollector<ProgressEvent> {
    override suspend fun emit(value: ProgressEvent) {
        if (value == ProgressEvent.OnStartProgress) {
            controller.resume()
        } else if (value == ProgressEvent.OnPauseProgress) {
            controller.pause()
        }
    }
}
