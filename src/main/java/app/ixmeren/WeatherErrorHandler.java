/*
 * Error handler for a weather flow. It receives the flow's collector and the thrown exception,
 * reports the exception to Firebase Crashlytics and emits nothing. invoke builds a fresh instance
 * that holds only the throwable, runs it at once and returns Unit, so the exception is not
 * rethrown from here.
 */
package app.ixmeren;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel$onRequestWeatherData$1", f = "IxmeRenViewModel.kt", l = {}, m = "invokeSuspend")
public final class WeatherErrorHandler extends SuspendLambda implements Function3<FlowCollector<?>, Throwable, Continuation<? super Unit>, Object> {
    public Throwable L$0;

    // The arity is passed through unchanged; invoke always uses 3.
    public WeatherErrorHandler(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(FlowCollector<?> flowCollector, Throwable th, Continuation<? super Unit> continuation) {
        // The collector argument is dropped, so no fallback value is emitted downstream.
        WeatherErrorHandler weatherErrorHandler = new WeatherErrorHandler(3, continuation);
        weatherErrorHandler.L$0 = th;
        return weatherErrorHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Throwable th = this.L$0;
        FirebaseCrashlytics.getInstance().recordException(th);
        return Unit.INSTANCE;
    }
}
