/*
 * On lifecycle stop, ends an in-progress voice recording by calling the view model's stop
 * callback, but only when the observed recording state is active; any other state is left as it
 * is.
 */
package org.lanmenia.telviren.screens.home.checkin.detail.edit.voice;

import androidx.compose.runtime.State;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.checkin.recordvoice.RecordingState;

public final class VoiceStopObserver implements DefaultLifecycleObserver {
    public final RecordVoiceUiState viewModel;
    /**
     * Read in onStop rather than when the observer is built, so the check sees the recording state
     * current at stop time.
     */
    public final State stateFlow;

    public VoiceStopObserver(RecordVoiceUiState viewModel, State stateFlow) {
        this.viewModel = viewModel;
        this.stateFlow = stateFlow;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        if (stateFlow.getValue() instanceof RecordingState.RecordingActive) {
            viewModel.getOnStop().invoke(1000L);
        }
    }
}
