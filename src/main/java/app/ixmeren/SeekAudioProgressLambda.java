/*
 * Coroutine body that seeks playback: it wraps the stored progress in a
 * PlayerIntent.UpdateProgress and hands it to the view model's mediaServiceHandler, then finishes.
 * The progress is fixed at construction and carried over by create. The scope argument is only
 * cast and is not otherwise used. The body has no suspension point, so one run covers the whole
 * job.
 */
package app.ixmeren;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel;
import app.audio.PlayerIntent;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel$seekAudioProgress$1", f = "IxmeRenViewModel.kt", l = {}, m = "invokeSuspend")
public final class SeekAudioProgressLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Passed unchanged into the intent; no range check happens here.
    public final float progress;
    public final IxmeRenViewModel model;

    public SeekAudioProgressLambda(IxmeRenViewModel ixmeRenViewModel, float f, Continuation<? super SeekAudioProgressLambda> continuation) {
        super(2, (Continuation) continuation);
        this.model = ixmeRenViewModel;
        this.progress = f;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance copies only the view model and the progress; the scope argument is
        // dropped.
        return (Continuation<Unit>) (Continuation) new SeekAudioProgressLambda(this.model, this.progress, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SeekAudioProgressLambda) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // handleEvent is called directly, and Unit is returned once it returns.
        this.model.mediaServiceHandler.handleEvent(new PlayerIntent.UpdateProgress(this.progress));
        return Unit.INSTANCE;
    }
}
