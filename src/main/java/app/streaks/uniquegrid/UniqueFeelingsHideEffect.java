package app.streaks.uniquegrid;

import M0.t0_2;

@Ra.e_2(
   f = "UniqueFeelingsGrid.kt",
   l = {},
   m = "invokeSuspend",
   c = "org.lanmenia.telviren.screens.streaks.unique.UniqueFeelingsGridKt$UniqueFeelingGrid$3$2$1$1"
)
public final class UniqueFeelingsHideEffect extends Ra.i_2 implements Ya.p_2 {

   // Shared with the reveal effect; this effect writes the opposite values.
   public final t0_2<Boolean> $bubbleVisibleState;

   public final t0_2<CurrentValueHolder<CellSelection>> $layoutState;

   public UniqueFeelingsHideEffect(
      t0_2<Boolean> mutableState,
      t0_2<CurrentValueHolder<CellSelection>> mutableState2,
      Pa.d_2<? super UniqueFeelingsHideEffect> completion
   ) {
      super(2, (Pa.d_2) completion);
      this.$bubbleVisibleState = mutableState;
      this.$layoutState = mutableState2;
   }

   @Override
   public final Pa.d_2<La.F_2> create(
      Object value,
      Pa.d_2<?> completion
   ) {
      return (Pa.d_2<La.F_2>) (Pa.d_2) new UniqueFeelingsHideEffect(
         this.$bubbleVisibleState,
         this.$layoutState,
         (Pa.d_2) completion
      );
   }

   @Override
   public final Object invoke(
      Object p1,
      Object p2
   ) {
      return ((UniqueFeelingsHideEffect) (Object) this.create((rc.E_2) p1, (Pa.d_2) p2))
         .invokeSuspend(La.F_2.a);
   }

   @Override
   public final Object invokeSuspend(
      Object value
   ) {
      Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
      La.r_2.b(value);
      // The bubble is hidden and the selection cleared together, so a hidden bubble never keeps a
      // stale cell.
      Boolean hidden = false;
      this.$bubbleVisibleState.setValue(hidden);
      // NoSelection is always stored in a fresh holder, even if the previous value was already
      // NoSelection.
      this.$layoutState.setValue(
         new CurrentValueHolder<>(
            CellSelection.NoSelection.INSTANCE,
            null
         )
      );
      return La.F_2.a;
   }
}
