/*
 * When started, this coroutine body forces a text holder's shared state flow to the expanded
 * state. CheckInReactionCard builds one with its TextFieldStateHolder and passes it to
 * LaunchedEffect keyed on the check-in comment, so it runs on first composition and again each
 * time that comment changes. create copies the holder into a fresh instance, and invoke runs that
 * copy at once; the body never suspends.
 */
package app.checkin.ui2;

import app.expandabletext.ExpandState;
import app.expandabletext.TextFieldStateHolder;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.friends.home.sharedDetail.CheckInReactionCardKt$CheckInReactionCard$1", f = "CheckInReactionCard.kt", l = {}, m = "invokeSuspend")
public final class CheckInReactionCardContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set once in the constructor and carried into every copy made by create.
    public final TextFieldStateHolder $viewModel;

    public CheckInReactionCardContinuation(TextFieldStateHolder stateHolder, Continuation<? super CheckInReactionCardContinuation> continuation2) {
        super(2, (Continuation) continuation2);
        this.$viewModel = stateHolder;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new CheckInReactionCardContinuation(this.$viewModel, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CheckInReactionCardContinuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; otherwise the argument is not
        // used.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = this.$viewModel.stateFlow;
        // Retry until the state is swapped to expanded without a concurrent change
        do {
            // Expanded is written whatever value was read, so a collapsed or an already expanded
            // state both end as Expanded; the loop repeats only when another writer changed the
            // value between the read and the swap.
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, ExpandState.Expanded.INSTANCE));
        return Unit.INSTANCE;
    }
}
