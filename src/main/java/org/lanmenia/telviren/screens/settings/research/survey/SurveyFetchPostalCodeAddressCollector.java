/*
 * Handles each network result of a postal code lookup for a survey question. An Error only turns
 * the loading indicator off. A Success reads the post code from the returned address, records it
 * as an answer for questionKey through SurveyViewModel.toggleOption and then turns loading off.
 * questionKey and label are fixed at construction, and create copies them into each new instance
 * along with the incoming result. Result types other than Error and Success leave loading
 * unchanged.
 */
package org.lanmenia.telviren.screens.settings.research.survey;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import network.NetworkResult;
import org.lanmenia.telviren.data.remote.model.LocationAddress;
import org.lanmenia.telviren.data.remote.model.LocationResult;
import survey.SurveyAnswer;

@DebugMetadata(c = "org.lanmenia.telviren.screens.settings.research.survey.SurveyViewModel$fetchPostalCode$4$1", f = "SurveyViewModel.kt", l = {}, m = "invokeSuspend")
public final class SurveyFetchPostalCodeAddressCollector extends SuspendLambda implements Function2<NetworkResult<? extends LocationResult>, Continuation<? super Unit>, Object> {
    public Object event;
    public final SurveyViewModel viewModel;
    // Key of the survey question the answer is toggled on.
    public final String questionKey;
    // Label placed first in the SurveyAnswer built from the result.
    public final String label;

    public SurveyFetchPostalCodeAddressCollector(SurveyViewModel surveyViewModel, String questionKey, String label, Continuation<? super SurveyFetchPostalCodeAddressCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = surveyViewModel;
        this.questionKey = questionKey;
        this.label = label;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SurveyFetchPostalCodeAddressCollector surveyFetchPostalCodeAddressCollector = new SurveyFetchPostalCodeAddressCollector(this.viewModel, this.questionKey, this.label, (Continuation) continuation);
        surveyFetchPostalCodeAddressCollector.event = obj;
        return (Continuation<Unit>) (Continuation) surveyFetchPostalCodeAddressCollector;
    }

    @Override
    public final Object invoke(NetworkResult<? extends LocationResult> networkResult, Continuation<? super Unit> continuation) {
        return ((SurveyFetchPostalCodeAddressCollector) (Object) create(networkResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        NetworkResult networkResult = (NetworkResult) this.event;
        if (networkResult instanceof NetworkResult.Error) {
            this.viewModel.sendEvent(new SurveyViewModel.UiEvent.SetLoadingEvent(false));
        } else if (networkResult instanceof NetworkResult.Success) {
            // data is cast to LocationResult and may be null.
            LocationResult locationResult = (LocationResult) ((NetworkResult.Success) networkResult).data;
            LocationAddress address;
            String postCode;
            // A null at any level (result, address or post code) yields an empty string, so
            // toggleOption is still called. Example: a Success with null data records
            // SurveyAnswer(label, "", "").
            if (locationResult != null && (address = locationResult.getAddress()) != null) {
                postCode = address.getPostCode();
            } else {
                postCode = null;
            }
            if (postCode == null) {
                postCode = "";
            }
            // The post code fills both of the SurveyAnswer's last two arguments, and loading is
            // cleared only after the answer is toggled.
            SurveyViewModel.toggleOption(this.viewModel, this.questionKey, new SurveyAnswer(this.label, postCode, postCode));
            this.viewModel.sendEvent(new SurveyViewModel.UiEvent.SetLoadingEvent(false));
        }
        return Unit.INSTANCE;
    }
}
