/*
 * Reacts to each PlaybackState it receives for the rethink detail view model. A Playing state
 * starts or pauses the progress indicator through sendEvent. A Progress state sets the player
 * volume, which depends on whether the player's current index matches the view model's current
 * page. create copies the shared viewModel into a new instance and stores the incoming state in
 * event, and invoke runs that fresh instance at once, so each state is handled on its own object.
 * Any other PlaybackState falls through with no effect.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail;

import app.audio.AudioPlaybackController;
import app.audio.PlaybackState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel$observePlaybackEvents$1", f = "RethinkDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class RethinkDetailPlaybackObserver extends SuspendLambda implements Function2<PlaybackState, Continuation<? super Unit>, Object> {
    // Holds the state passed to create; invokeSuspend reads it once and casts it back to
    // PlaybackState.
    public Object event;
    public final RethinkDetailViewModel viewModel;

    public RethinkDetailPlaybackObserver(RethinkDetailViewModel rethinkDetailViewModel, Continuation<? super RethinkDetailPlaybackObserver> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = rethinkDetailViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        RethinkDetailPlaybackObserver rethinkDetailPlaybackObserver = new RethinkDetailPlaybackObserver(this.viewModel, (Continuation) continuation);
        rethinkDetailPlaybackObserver.event = obj;
        return (Continuation<Unit>) (Continuation) rethinkDetailPlaybackObserver;
    }

    @Override
    public final Object invoke(PlaybackState playbackState, Continuation<? super Unit> continuation) {
        return ((RethinkDetailPlaybackObserver) (Object) create(playbackState, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        PlaybackState playbackState = (PlaybackState) this.event;
        if (playbackState instanceof PlaybackState.Playing) {
            // isPlaying picks the event: true sends OnStartProgress and false sends
            // OnPauseProgress, so a Playing state always produces exactly one progress event.
            if (((PlaybackState.Playing) playbackState).isPlaying) {
                this.viewModel.sendEvent(RethinkDetailViewModel.ProgressEvent.OnStartProgress.INSTANCE);
            } else {
                this.viewModel.sendEvent(RethinkDetailViewModel.ProgressEvent.OnPauseProgress.INSTANCE);
            }
        } else if (playbackState instanceof PlaybackState.Progress) {
            // The page and the player index are compared again on every Progress state. Example:
            // currentPage 2 and getCurrentIndex() 2 give volume 1.0; once the player reports index
            // 3 the volume drops to 0.0 until they match again.
            int currentPage = this.viewModel.currentPage;
            AudioPlaybackController mediaService = this.viewModel.mediaService;
            // Only the track of the page on screen is audible
            float volume = currentPage == mediaService.player.getCurrentIndex() ? 1.0F : 0.0F;
            mediaService.player.setVolume(volume);
        }
        return Unit.INSTANCE;
    }
}
