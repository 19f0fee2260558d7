/*
 * Receives each AiSettings value and writes it into the view model's aiSettings MutableStateFlow.
 * invoke builds a fresh instance through create, which stores the incoming value in settings, and
 * then runs invokeSuspend once. The body has no suspension point, so each call finishes at once
 * and returns Unit.
 */
package app.checkin;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.datamanager.AiSettings;
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.CheckInViewModel$1", f = "CheckInViewModel.kt", l = {}, m = "invokeSuspend")
public final class AiSettingsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create before the body runs. invoke has already cast it to AiSettings, so a value of
    // another type fails there with ClassCastException.
    public Object settings;
    public final CheckInViewModel viewModel;

    public AiSettingsCollector(CheckInViewModel checkInViewModel, Continuation<? super AiSettingsCollector> continuation) {
        // Arity 2 matches Function2: the settings value plus the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = checkInViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each call gets its own instance, so a value stored by one call never reaches another;
        // all instances share the same view model.
        AiSettingsCollector aiSettingsCollector = new AiSettingsCollector(this.viewModel, (Continuation) completion);
        aiSettingsCollector.settings = value;
        return (Continuation<Unit>) (Continuation) aiSettingsCollector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((AiSettingsCollector) (Object) create((AiSettings) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resumption result instead of running the update.
        ResultKt.throwOnFailure(result);
        AiSettings aiSettings = (AiSettings) this.settings;
        MutableStateFlow mutableStateFlow = this.viewModel.aiSettings;
        Object value;
        // Rereads the current value and retries until mutableStateFlow.compareAndSet accepts it together with
        // the new settings.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, aiSettings));
        return Unit.INSTANCE;
    }
}
