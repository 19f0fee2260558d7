/*
 * Shows the bubble for a revealed cell and works out which grid cell it belongs to. When run, it
 * stores a value built from $revealAt in $offsetState and sets the visibility flag to true. It
 * then passes the mood size and a value from Cb.b_2.a to UniqueFeelingsGridKt.calculateGridSize.
 * That value is built from e1.c_2.d and e1.c_2.e of $revealAt, with the reading from $scrollState
 * added to the second. The result is wrapped with null in a CurrentValueHolder and stored in
 * $layoutState. invoke creates a fresh copy with all six captured values and runs it at once, and
 * the body never suspends.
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
   c = "org.lanmenia.telviren.screens.streaks.unique.UniqueFeelingsGridKt$UniqueFeelingGrid$3$1$1$1"
)
public final class UniqueFeelingsRevealEffect extends SuspendLambda implements Function2 {

   // Written first on each run, with a value built from $revealAt.
   public final MutableState<e1.c_2> $offsetState;

   // A long captured at creation; the same value feeds both the stored offset state and the grid
   // calculation.
   public final long $revealAt;

   public final MutableState<Boolean> $bubbleVisibleState;

   public final o0.t0_2 $scrollState;

   // Receives the computed selection, which replaces any earlier holder.
   public final MutableState<CurrentValueHolder<CellSelection>> $layoutState;

   // Passed unchanged as the first argument of calculateGridSize.
   public final float $moodSize;

   public UniqueFeelingsRevealEffect(
      MutableState<e1.c_2> mutableState,
      long l,
      MutableState<Boolean> mutableState2,
      o0.t0_2 scrollState,
      MutableState<CurrentValueHolder<CellSelection>> mutableState3,
      float f,
      Continuation<? super UniqueFeelingsRevealEffect> completion
   ) {
      super(2, (Continuation) completion);
      this.$offsetState = mutableState;
      this.$revealAt = l;
      this.$bubbleVisibleState = mutableState2;
      this.$scrollState = scrollState;
      this.$layoutState = mutableState3;
      this.$moodSize = f;
   }

   @Override
   public final Continuation<Unit> create(
      Object value,
      Continuation<?> completion
   ) {
      return (Continuation<Unit>) (Continuation) new UniqueFeelingsRevealEffect(
         this.$offsetState,
         this.$revealAt,
         this.$bubbleVisibleState,
         this.$scrollState,
         this.$layoutState,
         this.$moodSize,
         (Continuation) completion
      );
   }

   @Override
   public final Object invoke(
      Object p1,
      Object p2
   ) {
      return ((UniqueFeelingsRevealEffect) (Object) this.create((CoroutineScope) p1, (Continuation) p2))
         .invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(
      Object value
   ) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      long revealAt = this.$revealAt;
      e1.c_2 moodSelection = new e1.c_2(revealAt);
      this.$offsetState.setValue(moodSelection);
      Boolean visible = true;
      this.$bubbleVisibleState.setValue(visible);
      MutableState mutableState = this.$layoutState;
      float moodSize = this.$moodSize;
      // Read at run time, so the value current at reveal, not at creation, is added to the second
      // part.
      float offset = this.$scrollState.a_5.n();
      // The holder's second argument is null, as in the hide and reset effects.
      CurrentValueHolder calculatedLayoutHolder = new CurrentValueHolder<>(
         UniqueFeelingsGridKt.calculateGridSize(
            moodSize,
            Cb.b_2.a(
               e1.c_2.d(revealAt),
               e1.c_2.e(revealAt) + offset
            )
         ),
         null
      );
      mutableState.setValue(calculatedLayoutHolder);
      return Unit.INSTANCE;
   }
}
