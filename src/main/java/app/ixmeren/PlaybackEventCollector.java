/*
 * Receives playback states from a flow and routes each one into the view model. Progress and
 * Buffering both pass their progress value to updateAudioProgress, while Playing writes its
 * isPlaying flag into isPlayingState. Any other state is ignored. emit never suspends and always
 * returns Unit.
 */
package app.ixmeren;

import app.audio.PlaybackState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel;

public final class PlaybackEventCollector<T> implements FlowCollector {
    public final IxmeRenViewModel this$0;

    public PlaybackEventCollector(IxmeRenViewModel ixmeRenViewModel) {
        this.this$0 = ixmeRenViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object t, Continuation continuation) {
        // The cast assumes the flow emits only PlaybackState values; anything else throws
        // ClassCastException.
        final PlaybackState playbackState = (PlaybackState) t;
        IxmeRenViewModel viewModel = this.this$0;
        if (playbackState instanceof PlaybackState.Progress) {
            IxmeRenViewModel.updateAudioProgress(viewModel, ((PlaybackState.Progress) playbackState).progress);
        } else if (playbackState instanceof PlaybackState.Buffering) {
            IxmeRenViewModel.updateAudioProgress(viewModel, ((PlaybackState.Buffering) playbackState).progress);
        } else if (playbackState instanceof PlaybackState.Playing) {
            // The Playing flag is written to isPlayingState, replacing any earlier
            // value.
            MutableStateFlow playingState = viewModel.isPlayingState;
            Object current;
            do {
                current = playingState.getValue();
            } while (!playingState.compareAndSet(current, ((PlaybackState.Playing) playbackState).isPlaying));
        }
        return Unit.INSTANCE;
    }
}
