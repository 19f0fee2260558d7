package org.lanmenia.telviren.screens.home.checkin.detail.edit.voice;

import M0.t0_2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.checkin.recordvoice.RecordingState;

public final class VoiceStopObserver implements DefaultLifecycleObserver {
    public final RecordVoiceUiState viewModel;
    public final t0_2 stateFlow;

    public VoiceStopObserver(RecordVoiceUiState viewModel, t0_2 stateFlow) {
        this.viewModel = viewModel;
        this.stateFlow = stateFlow;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // Only an active recording is stopped when the owner stops. Any other recording state is
        // left as it is, so repeated stops do nothing.
        if (stateFlow.getValue() instanceof RecordingState.RecordingActive) {
            viewModel.onStop.invoke(1000L);
        }
    }
}
