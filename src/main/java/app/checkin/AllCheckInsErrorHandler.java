/*
 * Error handler shaped as a three-argument suspend lambda that reports a throwable to Firebase
 * Crashlytics and returns Unit. invoke ignores its first argument, takes the throwable from the
 * second and uses the third as the continuation of a fresh instance, then runs the body once
 * without suspending.
 */
package app.checkin;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.CheckInViewModel$allCheckIns$2", f = "CheckInViewModel.kt", l = {}, m = "invokeSuspend")
public final class AllCheckInsErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Set by invoke before invokeSuspend reads it; this is the throwable that gets recorded.
    public Throwable cause;

    public AllCheckInsErrorHandler(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        AllCheckInsErrorHandler allCheckInsErrorHandler = new AllCheckInsErrorHandler(3, (Continuation) p3);
        allCheckInsErrorHandler.cause = (Throwable) p2;
        return allCheckInsErrorHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Only records the exception; nothing is rethrown or emitted from here.
        FirebaseCrashlytics.getInstance().recordException(this.cause);
        return Unit.INSTANCE;
    }
}
