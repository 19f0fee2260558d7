/*
 * Runs a non-suspending coroutine body that reports the streak state of the currently selected
 * ring. It reads the ring index from a Compose state and checks it against the list of day keys.
 * If the index is below the list size, the body triggers haptic feedback and passes the map entry
 * looked up from index and keys to the selection callback. If the index is null or too large, the
 * callback receives null instead. Every run calls the callback exactly once.
 */
package app.streak;

import app.util.HapticsKt;

import kotlin.ResultKt;
import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "org.lanmenia.telviren.screens.streaks.day.StreakRingKt$StreakRings$1", f = "StreakRing.kt", l = {}, m = "invokeSuspend")
public final class StreakRingsEffect extends SuspendLambda implements Function2 {
    // Holds the receiver scope that create stores before invokeSuspend runs.
    public Object L$0;
    public final Context context;
    public final boolean enabled;
    public final MutableState<Integer> ringIndex;
    public final List<String> dayKeys;
    public final Function1<DayStreakState, Unit> onSelect;
    public final Map<String, DayStreakState> streakMap;

    public StreakRingsEffect(MutableState<Integer> ringIndex, List<String> list, Context context, boolean z, Function1<? super DayStreakState, Unit> function1, Map<String, DayStreakState> map, Continuation<? super StreakRingsEffect> continuation) {
        super(2, (Continuation) continuation);
        this.ringIndex = ringIndex;
        this.dayKeys = list;
        this.context = context;
        this.enabled = z;
        this.onSelect = (Function1<DayStreakState, Unit>) function1;
        this.streakMap = map;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance with the same captured values; the scope is assigned
        // afterwards because the constructor does not take it.
        StreakRingsEffect streakRingsEffect = new StreakRingsEffect(this.ringIndex, this.dayKeys, this.context, this.enabled, this.onSelect, this.streakMap, (Continuation) continuation);
        streakRingsEffect.L$0 = obj;
        return (Continuation<Unit>) (Continuation) streakRingsEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance for the given scope and runs its body at once, with Unit as the
        // initial result.
        return ((StreakRingsEffect) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, so the selection logic runs only on a
        // successful start.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        Integer num = this.ringIndex.getValue();
        Function1<DayStreakState, Unit> function1 = this.onSelect;
        // With three keys, index 3 reports null and gives no haptics, while an index below 3
        // triggers haptics first.
        if (num != null) {
            int index = num.intValue();
            if (index < this.dayKeys.size()) {
                HapticsKt.triggerHapticFeedback(this.context, this.enabled);
                // The map may have no state for the key, so onSelect must accept null here too.
                function1.invoke(this.streakMap.get(CollectionsKt.R(index, this.dayKeys)));
            } else {
                function1.invoke(null);
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // unit stays null only when the index was null, so this reports no selection; the other
        // paths have already called onSelect.
        if (unit == null) {
            function1.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
