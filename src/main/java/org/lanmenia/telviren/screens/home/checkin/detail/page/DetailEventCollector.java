/*
 * Collects playback states from the audio player and applies each one to the check-in detail view
 * model. Buffering and progress updates seek to the reported position, a playing update sets the
 * isPlaying flag, and a ready state asks the screen to start the audio service. Any other state is
 * ignored, and every emission finishes without suspending by returning Unit.
 */
package org.lanmenia.telviren.screens.home.checkin.detail.page;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.audio.PlaybackState;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DetailEventCollector<T> implements FlowCollector {
    public final CheckInDetailPageViewModel viewModel;

    public DetailEventCollector(CheckInDetailPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        // The cast assumes the collected flow emits only PlaybackState values; any other type
        // would throw ClassCastException here.
        PlaybackState playbackState = (PlaybackState) obj;
        if (playbackState instanceof PlaybackState.Buffering) {
            CheckInDetailPageViewModel.seekTo(viewModel, ((PlaybackState.Buffering) playbackState).progress);
        } else if (playbackState instanceof PlaybackState.Playing) {
            MutableStateFlow mutableStateFlow = viewModel.isPlaying;
            Object v;
            // Retry until the playing flag is swapped in atomically.
            do {
                v = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(v, ((PlaybackState.Playing) playbackState).isPlaying));
        } else if (playbackState instanceof PlaybackState.Progress) {
            CheckInDetailPageViewModel.seekTo(viewModel, ((PlaybackState.Progress) playbackState).progress);
        } else if (playbackState instanceof PlaybackState.Ready) {
            viewModel.sendEvent(CheckInDetailPageViewModel.ViewEffect.StartAudioService.instance);
        }

        return Unit.INSTANCE;
    }
}
