/*
 * Sets the boolean in slot 3 of the current AppSettings to true and returns the copy, as a
 * two-argument suspend function that captures no value. invoke forwards the settings to create,
 * which builds a new instance holding them, and invokeSuspend returns the copy without suspending.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AppSettings;

@DebugMetadata(c = "org.lanmenia.telviren.data.local.datastore.DataStoreManagerImp$setOnboardingComplete$2", f = "DataStoreManagerImp.kt", l = {}, m = "invokeSuspend")
public final class OnboardingCompleteUpdate extends SuspendLambda implements Function2 {
    // The settings to copy, which only create assigns.
    public Object settings;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The mask 67108855 is 67108863 minus 8, so only bit 3 is clear, and that slot takes the
        // literal true. Every other field keeps its current value.
        return AppSettings.copy$default((AppSettings) this.settings, null, null, null, true, false, 0L, false, false, false, null, null, false, null, null, false, null, false, null, null, null, null, null, null, null, null, null, 67108855);
    }

    public OnboardingCompleteUpdate(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The literal 2 is passed as the arity because no captured value is carried over, and it
        // matches the two Function2 arguments.
        OnboardingCompleteUpdate onboardingCompleteUpdate = new OnboardingCompleteUpdate(2, continuation);
        onboardingCompleteUpdate.settings = value;
        return (Continuation<Unit>) (Continuation) onboardingCompleteUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        return ((OnboardingCompleteUpdate) (Object) create((AppSettings) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
