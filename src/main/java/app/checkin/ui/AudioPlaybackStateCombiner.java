/*
 * Turns a playing flag and a progress number into an AudioPlaybackState. e stores both on a fresh
 * instance and runs invokeSuspend, which builds the state without suspending.
 */
package app.checkin.ui;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import functions.Function3;

import app.checkin.recordvoice.AudioPlaybackState;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel$audioPlaybackState$1", f = "CheckInDetailPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class AudioPlaybackStateCombiner extends SuspendLambda implements Function3 {
    public boolean isPlaying;
    public float progress;

    public AudioPlaybackStateCombiner(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object e(Object p1, Object p2, Object p3) {
        // Unboxing throws NullPointerException on null. p2 may be any Number and is narrowed to
        // float.
        boolean bool = (Boolean) p1;
        float value = ((Number) p2).floatValue();
        Continuation continuation = (Continuation) p3;
        AudioPlaybackStateCombiner combiner = new AudioPlaybackStateCombiner(3, continuation);
        combiner.isPlaying = bool;
        combiner.progress = value;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // The constructor takes progress first and the playing flag second.
        return new AudioPlaybackState(this.progress, this.isPlaying);
    }
}
