package org.lanmenia.telviren.screens.home.checkin.detail.page;

import La.F_2;

import Pa.d_2;

import app.audio.PlaybackState;

import uc.h_2;
import uc.u0_2;

/**
 * Maps each playback state to a view-model update. Buffering and progress both seek to the
 * reported position, playing sets isPlaying, and ready starts the audio service. Any other state
 * is ignored.
 */
public final class DetailEventCollector<T> implements h_2 {
    public final CheckInDetailPageViewModel viewModel;

    public DetailEventCollector(CheckInDetailPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object c(Object obj, d_2 continuation) {
        PlaybackState playbackState = (PlaybackState) obj;
        if (playbackState instanceof PlaybackState.Buffering) {
            CheckInDetailPageViewModel.seekTo(viewModel, ((PlaybackState.Buffering) playbackState).progress);
        } else if (playbackState instanceof PlaybackState.Playing) {
            u0_2 mutableStateFlow = viewModel.isPlaying;
            Object v;
            // Retry until the playing flag is swapped in atomically.
            do {
                v = mutableStateFlow.getValue();
            } while (!mutableStateFlow.a(v, ((PlaybackState.Playing) playbackState).isPlaying));
        } else if (playbackState instanceof PlaybackState.Progress) {
            CheckInDetailPageViewModel.seekTo(viewModel, ((PlaybackState.Progress) playbackState).progress);
        } else if (playbackState instanceof PlaybackState.Ready) {
            viewModel.sendEvent(CheckInDetailPageViewModel.ViewEffect.StartAudioService.instance);
        }

        return F_2.a;
    }
}
