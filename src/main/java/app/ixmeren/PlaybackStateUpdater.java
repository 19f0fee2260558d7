/*
 * Coroutine body that sends one PlayPause intent to the view model's media service handler and
 * then finishes. invoke goes through create, which builds a fresh instance bound to the same view
 * model and drops the coroutine scope argument, then runs invokeSuspend at once. The body has no
 * suspension point, so it returns Unit directly. What the intent toggles is up to the handler.
 */
package app.ixmeren;

import app.audio.PlayerIntent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel$updatePlaybackState$1", f = "IxmeRenViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlaybackStateUpdater extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final IxmeRenViewModel this$0;

    public PlaybackStateUpdater(Continuation continuation, IxmeRenViewModel ixmeRenViewModel) {
        super(2, continuation);
        this.this$0 = ixmeRenViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PlaybackStateUpdater) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument obj is not stored because the body never uses it.
        return (Continuation<Unit>) (Continuation) new PlaybackStateUpdater(continuation, this.this$0);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine is started with a failure result, this rethrows it before any event is
        // sent.
        ResultKt.throwOnFailure(obj);
        this.this$0.mediaServiceHandler.handleEvent(PlayerIntent.PlayPause.INSTANCE);
        return Unit.INSTANCE;
    }
}
