/*
 * Resets the grid's bubble and selection when run as a coroutine body, with the same effect as
 * UniqueFeelingsHideEffect. The visibility state becomes false, and the layout state gets a fresh
 * CurrentValueHolder wrapping NoSelection and null. invoke copies the two captured states into a
 * new instance through create and runs it straight away. Nothing suspends, so the reset completes
 * in one call and returns Unit.
 */
package app.streaks.uniquegrid;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   f = "UniqueFeelingsGrid.kt",
   l = {},
   m = "invokeSuspend",
   c = "org.lanmenia.telviren.screens.streaks.unique.UniqueFeelingsGridKt$UniqueFeelingGrid$3$2$2$1"
)
public final class UniqueFeelingsResetEffect extends SuspendLambda implements Function2<Object, Object, Object> {

   // Shared bubble visibility flag, cleared on each run.
   public final MutableState<Boolean> $bubbleVisibleState;

   // Shared selection holder; it is replaced with one holding NoSelection on each run.
   public final MutableState<CurrentValueHolder<CellSelection>> $layoutState;

   public UniqueFeelingsResetEffect(
      MutableState<Boolean> mutableState,
      MutableState<CurrentValueHolder<CellSelection>> mutableState2,
      Continuation<? super UniqueFeelingsResetEffect> completion
   ) {
      // Arity 2 covers the scope and completion passed to invoke; the scope itself is never
      // stored.
      super(2, (Continuation) completion);
      this.$bubbleVisibleState = mutableState;
      this.$layoutState = mutableState2;
   }

   @Override
   public final Continuation<Unit> create(
      Object value,
      Continuation<?> completion
   ) {
      return (Continuation<Unit>) (Continuation) new UniqueFeelingsResetEffect(
         this.$bubbleVisibleState,
         this.$layoutState,
         (Continuation) completion
      );
   }

   @Override
   public final Object invoke(
      Object p1,
      Object p2
   ) {
      return ((UniqueFeelingsResetEffect) (Object) this.create((CoroutineScope) p1, (Continuation) p2))
         .invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(
      Object value
   ) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      Boolean hidden = false;
      // Visibility is written first, then the selection, with no suspension point between them.
      this.$bubbleVisibleState.setValue(hidden);
      // A new holder is stored on each run, even if the selection was already NoSelection.
      this.$layoutState.setValue(
         new CurrentValueHolder<>(
            CellSelection.NoSelection.INSTANCE,
            null
         )
      );
      return Unit.INSTANCE;
   }
}
