/*
 * Watches LocationState values during the survey's postal code fetch and reacts only to
 * UnavailableServices, turning loading off and then sending a NoOpEvent. create stores the
 * incoming state in event on a new instance that shares the view model, and invoke runs it at
 * once. Every other state passes through with no effect.
 */
package org.lanmenia.telviren.screens.settings.research.survey;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.location.LocationState;

@DebugMetadata(c = "org.lanmenia.telviren.screens.settings.research.survey.SurveyViewModel$fetchPostalCode$2", f = "SurveyViewModel.kt", l = {}, m = "invokeSuspend")
public final class SurveyFetchPostalCodeResultHandler extends SuspendLambda implements Function2<LocationState, Continuation<? super Unit>, Object> {
    // The state given to create; only its type is checked.
    public Object event;
    public final SurveyViewModel viewModel;

    public SurveyFetchPostalCodeResultHandler(SurveyViewModel surveyViewModel, Continuation<? super SurveyFetchPostalCodeResultHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = surveyViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SurveyFetchPostalCodeResultHandler surveyFetchPostalCodeResultHandler = new SurveyFetchPostalCodeResultHandler(this.viewModel, (Continuation) continuation);
        surveyFetchPostalCodeResultHandler.event = obj;
        return (Continuation<Unit>) (Continuation) surveyFetchPostalCodeResultHandler;
    }

    @Override
    public final Object invoke(LocationState locationState, Continuation<? super Unit> continuation) {
        return ((SurveyFetchPostalCodeResultHandler) (Object) create(locationState, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // For any other state this handler sends nothing, so loading stays as it was.
        if (((LocationState) this.event) instanceof LocationState.UnavailableServices) {
            this.viewModel.sendEvent(new SurveyViewModel.UiEvent.SetLoadingEvent(false));
            // NoOpEvent is always sent after the loading event, in that order, through the same
            // sendEvent.
            this.viewModel.sendEvent(SurveyViewModel.UiEvent.NoOpEvent.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
