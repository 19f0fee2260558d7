/*
 * Maps a mood id to the flow that the view model's moodRepository returns from observeMoods for
 * it. create binds the id to a fresh instance tied to the same view model, and invoke runs that
 * instance at once without suspending. The result is the Flow object itself rather than Unit, so
 * the caller receives a new flow for each id.
 */
package app.ixmeren;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel$secondaryMood$1", f = "IxmeRenViewModel.kt", l = {}, m = "invokeSuspend")
public final class SecondaryMoodLambda extends SuspendLambda implements Function2 {
    public final IxmeRenViewModel model;
    // Holds the id set by create; it may be null.
    public Object value;

    public SecondaryMoodLambda(Continuation continuation, IxmeRenViewModel ixmeRenViewModel) {
        super(2, continuation);
        this.model = ixmeRenViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SecondaryMoodLambda lambda = new SecondaryMoodLambda(continuation, this.model);
        lambda.value = obj;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The cast lets null through, and invokeSuspend handles that case.
        return ((SecondaryMoodLambda) (Object) create((String) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) this.value;
        // A null id is replaced with the empty string, so observeMoods is never called with null.
        if (str == null) {
            str = "";
        }
        return this.model.moodRepository.observeMoods(str);
    }
}
