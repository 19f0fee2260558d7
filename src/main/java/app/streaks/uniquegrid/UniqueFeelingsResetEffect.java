package app.streaks.uniquegrid;

import M0.t0_2;

@Ra.e_2(
   f = "UniqueFeelingsGrid.kt",
   l = {},
   m = "invokeSuspend",
   c = "org.lanmenia.telviren.screens.streaks.unique.UniqueFeelingsGridKt$UniqueFeelingGrid$3$2$2$1"
)
public final class UniqueFeelingsResetEffect extends Ra.i_2 implements Ya.p_2 {

   // Same states as the hide effect; this effect returns them to their initial values.
   public final t0_2<Boolean> $bubbleVisibleState;

   public final t0_2<CurrentValueHolder<CellSelection>> $layoutState;

   public UniqueFeelingsResetEffect(
      t0_2<Boolean> mutableState,
      t0_2<CurrentValueHolder<CellSelection>> mutableState2,
      Pa.d_2<? super UniqueFeelingsResetEffect> completion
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
      return (Pa.d_2<La.F_2>) (Pa.d_2) new UniqueFeelingsResetEffect(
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
      return ((UniqueFeelingsResetEffect) (Object) this.create((rc.E_2) p1, (Pa.d_2) p2))
         .invokeSuspend(La.F_2.a);
   }

   @Override
   public final Object invokeSuspend(
      Object value
   ) {
      Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
      La.r_2.b(value);
      // Does the same as the hide effect: hidden bubble, NoSelection. Both effects must stay in
      // step if either changes.
      Boolean hidden = false;
      this.$bubbleVisibleState.setValue(hidden);
      // Clearing the selection here keeps a later reveal from starting with a stale cell.
      this.$layoutState.setValue(
         new CurrentValueHolder<>(
            CellSelection.NoSelection.INSTANCE,
            null
         )
      );
      return La.F_2.a;
   }
}
