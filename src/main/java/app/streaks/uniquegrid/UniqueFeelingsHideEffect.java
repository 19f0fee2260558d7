/*
 * Hides the bubble and clears the grid selection when run as a coroutine body. It sets the
 * visibility state to false, then replaces the layout holder with a new CurrentValueHolder
 * wrapping NoSelection and null. invoke makes a fresh copy through create with the same two states
 * and runs it at once. The body never suspends, so it finishes within that single call.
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
   c = "org.lanmenia.telviren.screens.streaks.unique.UniqueFeelingsGridKt$UniqueFeelingGrid$3$2$1$1"
)
public final class UniqueFeelingsHideEffect extends SuspendLambda implements Function2<Object, Object, Object> {

   // Bubble visibility flag; this effect only ever sets it to false.
   public final MutableState<Boolean> $bubbleVisibleState;

   // Holds the current cell selection wrapped in CurrentValueHolder; each run stores a new holder
   // rather than changing the old one.
   public final MutableState<CurrentValueHolder<CellSelection>> $layoutState;

   public UniqueFeelingsHideEffect(
      MutableState<Boolean> mutableState,
      MutableState<CurrentValueHolder<CellSelection>> mutableState2,
      Continuation<? super UniqueFeelingsHideEffect> completion
   ) {
      // Arity 2 matches invoke's scope and completion arguments; only the completion is kept.
      super(2, (Continuation) completion);
      this.$bubbleVisibleState = mutableState;
      this.$layoutState = mutableState2;
   }

   @Override
   public final Continuation<Unit> create(
      Object value,
      Continuation<?> completion
   ) {
      return (Continuation<Unit>) (Continuation) new UniqueFeelingsHideEffect(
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
      return ((UniqueFeelingsHideEffect) (Object) this.create((CoroutineScope) p1, (Continuation) p2))
         .invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(
      Object value
   ) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      // Boxed here because the state holds Boolean objects.
      Boolean hidden = false;
      this.$bubbleVisibleState.setValue(hidden);
      // The bubble is hidden before the selection is cleared, and both writes happen in the same
      // pass with no suspension between them.
      this.$layoutState.setValue(
         new CurrentValueHolder<>(
            CellSelection.NoSelection.INSTANCE,
            null
         )
      );
      return Unit.INSTANCE;
   }
}
