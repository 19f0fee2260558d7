/*
 * Coroutine body that reads the target state of the TooltipState's transition, copies it into
 * expandedState and then passes it to the onToggle callback. create copies the three captured
 * references into a new instance for the given continuation. invoke creates that instance and runs
 * its body at once with Unit, so the read happens on that first run.
 */
package app.screens.toolbox;

import androidx.compose.material3.TooltipState;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Never suspends: it runs to completion in one call and always returns Unit.INSTANCE.
 */
@DebugMetadata(c = "org.lanmenia.telviren.screens.home.tools.cards.ToolBoxKt$ToolBox$1$2$1", f = "ToolBox.kt", l = {}, m = "invokeSuspend")
public final class ToolBoxToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TooltipState drawerState;
    public final MutableState<Boolean> expandedState;
    public final Function1<Boolean, Unit> onToggle;

    public ToolBoxToggleCoroutine(TooltipState drawerState, MutableState expandedState, Function1 onToggle, Continuation continuation) {
        super(2, continuation);
        this.drawerState = drawerState;
        this.expandedState = expandedState;
        this.onToggle = onToggle;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ToolBoxToggleCoroutine(this.drawerState, this.expandedState, this.onToggle, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ToolBoxToggleCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If a failed Result is passed in, it is rethrown before any state is read.
        ResultKt.throwOnFailure(result);
        // This reads the target state, not the current one, so a transition still in progress
        // already reports where it is heading.
        Boolean state = this.drawerState.getTransition().getTargetState();
        boolean isExpanded = state.booleanValue();
        // expandedState is written before onToggle runs, so a callback that reads it sees the new
        // value; both receive the same Boolean.
        this.expandedState.setValue(state);
        this.onToggle.invoke(state);
        return Unit.INSTANCE;
    }
}
