/*
 * Acts as an error handler for the postal code fetch flow: given the flow's collector and the
 * thrown Throwable, it turns the survey's loading indicator off and records the exception with
 * Firebase Crashlytics. It emits nothing to the collector. invoke makes a new instance for each
 * failure, stores the Throwable in error and runs it straight away.
 */
package org.lanmenia.telviren.screens.settings.research.survey;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;
import network.NetworkResult;
import org.lanmenia.telviren.data.remote.model.LocationResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

@DebugMetadata(c = "org.lanmenia.telviren.screens.settings.research.survey.SurveyViewModel$fetchPostalCode$1", f = "SurveyViewModel.kt", l = {}, m = "invokeSuspend")
public final class SurveyFetchPostalCodeErrorHandler extends SuspendLambda implements Function3<FlowCollector<? super NetworkResult<? extends LocationResult>>, Throwable, Continuation<? super Unit>, Object> {
    // Throwable passed to invoke; the collector argument is not kept.
    public Throwable error;
    public final SurveyViewModel viewModel;

    public SurveyFetchPostalCodeErrorHandler(SurveyViewModel surveyViewModel, Continuation<? super SurveyFetchPostalCodeErrorHandler> continuation) {
        super(3, (Continuation) continuation);
        this.viewModel = surveyViewModel;
    }

    @Override
    public final Object invoke(FlowCollector<? super NetworkResult<? extends LocationResult>> flowCollector, Throwable th, Continuation<? super Unit> continuation) {
        SurveyFetchPostalCodeErrorHandler surveyFetchPostalCodeErrorHandler = new SurveyFetchPostalCodeErrorHandler(this.viewModel, (Continuation) continuation);
        surveyFetchPostalCodeErrorHandler.error = th;
        return surveyFetchPostalCodeErrorHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Throwable th = this.error;
        // Loading is cleared before reporting, so the indicator goes off even if recordException
        // throws.
        this.viewModel.sendEvent(new SurveyViewModel.UiEvent.SetLoadingEvent(false));
        FirebaseCrashlytics.getInstance().recordException(th);
        return Unit.INSTANCE;
    }
}
