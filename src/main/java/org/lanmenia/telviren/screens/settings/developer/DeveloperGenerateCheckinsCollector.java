/*
 * Handles each Resource<Unit> delivered to it in developer settings. A Success navigates to the
 * check-in route, and anything else reports failure through an AddFakeCheckinsFail effect. create
 * keeps the view model and stores the incoming resource in event, and invoke runs the new instance
 * at once.
 */
package org.lanmenia.telviren.screens.settings.developer;

import app.checkin.CheckInRoute;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.remote2.Resource;

@DebugMetadata(c = "org.lanmenia.telviren.screens.settings.developer.DeveloperSettingsViewModel$generateCheckins$1", f = "DeveloperSettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeveloperGenerateCheckinsCollector extends SuspendLambda implements Function2<Resource<? extends Unit>, Continuation<? super Unit>, Object> {
    public Object event;
    public final DeveloperSettingsViewModel viewModel;

    public DeveloperGenerateCheckinsCollector(DeveloperSettingsViewModel developerSettingsViewModel, Continuation<? super DeveloperGenerateCheckinsCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = developerSettingsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DeveloperGenerateCheckinsCollector developerGenerateCheckinsCollector = new DeveloperGenerateCheckinsCollector(this.viewModel, (Continuation) continuation);
        developerGenerateCheckinsCollector.event = obj;
        return (Continuation<Unit>) (Continuation) developerGenerateCheckinsCollector;
    }

    @Override
    public final Object invoke(Resource<? extends Unit> resource, Continuation<? super Unit> continuation) {
        return ((DeveloperGenerateCheckinsCollector) (Object) create(resource, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Resource resource = (Resource) this.event;
        Object result;
        // Only Success is tested, so every other Resource subtype is treated as a failure.
        if (resource instanceof Resource.Success) {
            // The route string comes from CheckInRoute.CHECK_IN_ROUTE, and the false flag is
            // passed to navigateTo as is.
            this.viewModel.navigateTo(CheckInRoute.CHECK_IN_ROUTE.route, false);
            result = Unit.INSTANCE;
        } else {
            // On this path the value sendEvent returns becomes the lambda's result, whereas the
            // success path returns Unit.
            result = this.viewModel.sendEvent(DeveloperSettingsViewModel.Effect.AddFakeCheckinsFail.INSTANCE);
        }
        return result;
    }
}
