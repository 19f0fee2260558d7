/*
 * Runs a one-shot coroutine body that fires haptic feedback through
 * HapticsKt.triggerHapticFeedback with the captured context and focus flag, but only when the host
 * state's haptic feedback setting reports enabled. create copies the three captured values into a
 * fresh instance bound to the new continuation, invoke chains create and invokeSuspend, and
 * invokeSuspend completes without suspending, returning Unit.
 */
package app.analyze;

import android.content.Context;

import app.util.HapticsKt;
import app.ui.ComposeHostState;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.analyze.AnalyzeContentTabKt$AnalyzeContentTab$1", f = "AnalyzeContentTab.kt", l = {}, m = "invokeSuspend")
public final class AnalyzeContentTabEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ComposeHostState $composeHostState;
    public final Context $context;
    // Passed unchanged as the second argument to triggerHapticFeedback.
    public final boolean $viewHasFocus;

    public AnalyzeContentTabEffect(ComposeHostState composeHostState, Context context, boolean viewHasFocus, Continuation<? super AnalyzeContentTabEffect> continuation) {
        super(2, (Continuation) continuation);
        this.$composeHostState = composeHostState;
        this.$context = context;
        this.$viewHasFocus = viewHasFocus;
    }

    // Ignores the incoming value; each launch needs a new instance because each run binds its own
    // continuation.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        final Context context = this.$context;
        final boolean viewHasFocus = this.$viewHasFocus;
        AnalyzeContentTabEffect analyzeContentTabEffect = new AnalyzeContentTabEffect(this.$composeHostState, context, viewHasFocus, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) analyzeContentTabEffect;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AnalyzeContentTabEffect) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // COROUTINE_SUSPENDED is read but never returned, so the body always finishes in one step.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The setting is read when the body runs rather than stored at construction, so a change
        // made before launch takes effect.
        if (this.$composeHostState.hapticFeedbackEnabled.setting.isEnabled()) {
            HapticsKt.triggerHapticFeedback(this.$context, this.$viewHasFocus);
        }
        return Unit.INSTANCE;
    }
}
