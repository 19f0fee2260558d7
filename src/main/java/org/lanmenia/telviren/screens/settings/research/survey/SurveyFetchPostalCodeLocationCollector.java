/*
 * Maps each LocationState to a flow of network results for a survey's postal code lookup. When a
 * location is available, it asks the location repository for a result at that latitude and
 * longitude. It then pairs that flow with a SurveyFetchPostalCodeAddressCollector for the same
 * question key and label inside a MergedFlow. Any other state turns loading off and yields an
 * empty flow. create copies the view model, question key and label into a new instance along with
 * the incoming state, and invoke runs it at once.
 */
package org.lanmenia.telviren.screens.settings.research.survey;

import obvavia.MergedFlow;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import app.location.LocationState;
import network.NetworkResult;
import org.lanmenia.telviren.data.remote.model.LocationResult;

@DebugMetadata(c = "org.lanmenia.telviren.screens.settings.research.survey.SurveyViewModel$fetchPostalCode$4", f = "SurveyViewModel.kt", l = {}, m = "invokeSuspend")
public final class SurveyFetchPostalCodeLocationCollector extends SuspendLambda implements Function2<LocationState, Continuation<? super Flow<? extends NetworkResult<? extends LocationResult>>>, Object> {
    public Object event;
    public final SurveyViewModel viewModel;
    // Passed through to the address collector; it is not read here.
    public final String questionKey;
    public final String label;

    public SurveyFetchPostalCodeLocationCollector(SurveyViewModel surveyViewModel, String questionKey, String label, Continuation<? super SurveyFetchPostalCodeLocationCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = surveyViewModel;
        this.questionKey = questionKey;
        this.label = label;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SurveyFetchPostalCodeLocationCollector surveyFetchPostalCodeLocationCollector = new SurveyFetchPostalCodeLocationCollector(this.viewModel, this.questionKey, this.label, (Continuation) continuation);
        surveyFetchPostalCodeLocationCollector.event = obj;
        return (Continuation<Unit>) (Continuation) surveyFetchPostalCodeLocationCollector;
    }

    @Override
    public final Object invoke(LocationState locationState, Continuation<? super Flow<? extends NetworkResult<? extends LocationResult>>> continuation) {
        return ((SurveyFetchPostalCodeLocationCollector) (Object) create(locationState, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        LocationState locationState = (LocationState) this.event;
        Object result;
        // Only LocationAvailable starts a network request; every other state returns immediately.
        if (locationState instanceof LocationState.LocationAvailable) {
            // Coordinates are taken from the state's location, latitude first and then longitude.
            Flow locationResultFlow = this.viewModel.locationRepository.fetchLocationResult(((LocationState.LocationAvailable) locationState).location.getLatitude(), ((LocationState.LocationAvailable) locationState).location.getLongitude());
            // The collector is built with a null continuation and carries the same view model, key
            // and label, so the answer lands on the right question.
            SurveyFetchPostalCodeAddressCollector addressCollector = new SurveyFetchPostalCodeAddressCollector(this.viewModel, this.questionKey, this.label, null);
            result = new MergedFlow(locationResultFlow, addressCollector, 1);
        } else {
            // Loading is cleared here because an empty flow emits nothing, so the address
            // collector never runs to clear it.
            this.viewModel.sendEvent(new SurveyViewModel.UiEvent.SetLoadingEvent(false));
            result = FlowKt.emptyFlow();
        }
        return result;
    }
}
