/*
 * Builds an AudioPlaybackState from a playing flag and a progress value, as a three-argument
 * suspend function used by IxmeRenViewModel. invoke unboxes both inputs, stores them on a fresh
 * instance and runs invokeSuspend at once, so the body never suspends and each pair of inputs gets
 * its own instance.
 */
package app.ixmeren;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import app.checkin.recordvoice.AudioPlaybackState;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel$audioPlaybackState$1", f = "IxmeRenViewModel.kt", l = {}, m = "invokeSuspend")
public final class AudioPlaybackStateLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Copied in by invoke just before invokeSuspend reads them; an instance serves a single pair
    // of inputs.
    public boolean playing;
    public float progress;

    public AudioPlaybackStateLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object bool, Object f, Object continuation) {
        // A null or non-Boolean first argument fails here. Any Number is accepted for the second,
        // so a Double 0.5 becomes 0.5f.
        boolean booleanValue = (Boolean) bool;
        float floatValue = ((Number) f).floatValue();
        AudioPlaybackStateLambda suspendLambda = new AudioPlaybackStateLambda(3, (Continuation) continuation);
        suspendLambda.playing = booleanValue;
        suspendLambda.progress = floatValue;
        // The body runs immediately and returns the built state, never a suspension marker.
        return suspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean playing = this.playing;
        float progress = this.progress;
        // The constructor takes progress first and playing second, so inputs (true, 0.25f) give
        // AudioPlaybackState(0.25f, true).
        return new AudioPlaybackState(progress, playing);
    }
}
