/*
 * Passes the selected CheckInOption through unchanged as a suspend step. invoke calls create,
 * which makes a fresh two-argument instance holding the value in scope. It then runs invokeSuspend
 * with Unit, which returns that stored value cast to CheckInOption.
 */
package app.checkins2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import obvavia.CheckInOption;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.analyze.checkins.CheckInsListViewModel$weatherMetricSystem$1", f = "CheckInsListViewModel.kt", l = {}, m = "invokeSuspend")
public final class WeatherMetricSystemContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    public WeatherMetricSystemContinuation() {
        super(0);
        // Always fails; create() uses the two-argument constructor.
        throw null;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        WeatherMetricSystemContinuation lambda = new WeatherMetricSystemContinuation(2, continuation);
        lambda.scope = value;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override // functions.Function2
    public final Object invoke(Object value, Object continuation) {
        // The value is cast to CheckInOption here, so a value of any other type throws
        // ClassCastException before create runs.
        WeatherMetricSystemContinuation lambda = (WeatherMetricSystemContinuation) (Object) create((CheckInOption) value, (Continuation<?>) continuation);
        Unit unit = Unit.INSTANCE;
        return lambda.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the stored option is returned.
        ResultKt.throwOnFailure(result);
        return (CheckInOption) this.scope;
    }

    // This is the constructor create() relies on to build working instances.
    public WeatherMetricSystemContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
