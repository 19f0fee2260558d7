/*
 * Suspend lambda that takes a Mood, possibly null, and writes its id into the view model's
 * moodIdState. create binds the mood to a fresh instance tied to the same view model, and invoke
 * runs that instance straight away. Each call is therefore handled by its own instance and
 * finishes without suspending.
 */
package app.ixmeren;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel$listenSecondMoodUpdates$1", f = "IxmeRenViewModel.kt", l = {}, m = "invokeSuspend")
public final class ListenSecondMoodUpdatesLambda extends SuspendLambda implements Function2 {
    // Set by create and read once by invokeSuspend; null is allowed and means no mood.
    public Object mood;
    public final IxmeRenViewModel model;

    public ListenSecondMoodUpdatesLambda(Continuation continuation, IxmeRenViewModel ixmeRenViewModel) {
        super(2, continuation);
        this.model = ixmeRenViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ListenSecondMoodUpdatesLambda lambda = new ListenSecondMoodUpdatesLambda(continuation, this.model);
        lambda.mood = obj;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object mood, Object continuation) {
        // The cast rejects any argument that is not a Mood or null before create runs.
        return ((ListenSecondMoodUpdatesLambda) (Object) create((Mood) mood, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Mood mood = (Mood) this.mood;
        MutableStateFlow moodIdState = this.model.moodIdState;
        // Compare-and-set loop: it reads the current id and retries when another writer changed it
        // in between, so the new value is always stored. A null mood stores a null id. For
        // example, mood "m1" replaces the old id with "m1" whatever value was there before.
        while (true) {
            String str = (String) moodIdState.getValue();
            if (moodIdState.compareAndSet(str, mood != null ? mood.getId() : null)) {
                return Unit.INSTANCE;
            }
        }
    }
}
