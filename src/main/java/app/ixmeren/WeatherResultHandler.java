/*
 * Handles each network result of a weather request. A Success turns its WeatherResult payload into
 * WeatherInfoData through the companion's fromCurrentWeather and writes it into the view model's
 * weatherInfoState. An Error is reported to Crashlytics, and any other result type changes
 * nothing. invoke goes through create, which stores the result in L$0 on a fresh instance, and the
 * body never suspends.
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
import network.NetworkResult;
import org.lanmenia.telviren.data.remote.model.WeatherInfoData;
import org.lanmenia.telviren.data.remote.model.WeatherResult;
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel$onRequestWeatherData$5", f = "IxmeRenViewModel.kt", l = {}, m = "invokeSuspend")
public final class WeatherResultHandler extends SuspendLambda implements Function2<NetworkResult, Continuation<? super Unit>, Object> {
    public Object L$0;
    public final IxmeRenViewModel this$0;

    public WeatherResultHandler(Continuation continuation, IxmeRenViewModel ixmeRenViewModel) {
        super(2, continuation);
        this.this$0 = ixmeRenViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(NetworkResult networkResult, Continuation<? super Unit> continuation) {
        return ((WeatherResultHandler) (Object) create(networkResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        WeatherResultHandler weatherResultHandler = new WeatherResultHandler(continuation, this.this$0);
        weatherResultHandler.L$0 = obj;
        return (Continuation<Unit>) (Continuation) weatherResultHandler;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The cast assumes the flow emits only NetworkResult values.
        NetworkResult networkResult = (NetworkResult) this.L$0;
        if (networkResult instanceof NetworkResult.Success) {
            WeatherInfoData.Companion companion = WeatherInfoData.Companion;
            WeatherResult weatherResult = (WeatherResult) ((NetworkResult.Success) networkResult).data;
            // A Success with null data still writes null, which clears any earlier weather info.
            WeatherInfoData weatherInfoDataFromCurrentWeather = weatherResult != null ? companion.fromCurrentWeather(weatherResult) : null;
            MutableStateFlow weatherInfoState = this.this$0.getWeatherInfoState();
            Object current;
            // The old value is never used, so this loop amounts to an atomic replace.
            do {
                current = weatherInfoState.getValue();
            } while (!weatherInfoState.compareAndSet(current, weatherInfoDataFromCurrentWeather));
        } else if (networkResult instanceof NetworkResult.Error) {
            // The error is wrapped with a message prefix and passed to P8.f_2; weatherInfoState
            // keeps its previous value.
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException("Fetching remote weather data failed  : " + ((NetworkResult.Error) networkResult).error));
        }
        return Unit.INSTANCE;
    }
}
