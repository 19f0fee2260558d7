package app.streaks.uniquegrid;

import M0.t0_2;

@Ra.e_2(
   f = "UniqueFeelingsGrid.kt",
   l = {},
   m = "invokeSuspend",
   c = "org.lanmenia.telviren.screens.streaks.unique.UniqueFeelingsGridKt$UniqueFeelingGrid$3$1$1$1"
)
public final class UniqueFeelingsRevealEffect extends Ra.i_2 implements Ya.p_2 {

   public final t0_2<e1.c_2> $offsetState;

   public final long $revealAt;

   public final t0_2<Boolean> $bubbleVisibleState;

   public final o0.t0_2 $scrollState;

   // Despite its name, this state holds the selected cell and not a layout.
   public final t0_2<CurrentValueHolder<CellSelection>> $layoutState;

   public final float $moodSize;

   public UniqueFeelingsRevealEffect(
      t0_2<e1.c_2> mutableState,
      long l,
      t0_2<Boolean> mutableState2,
      o0.t0_2 scrollState,
      t0_2<CurrentValueHolder<CellSelection>> mutableState3,
      float f,
      Pa.d_2<? super UniqueFeelingsRevealEffect> completion
   ) {
      super(2, (Pa.d_2) completion);
      this.$offsetState = mutableState;
      this.$revealAt = l;
      this.$bubbleVisibleState = mutableState2;
      this.$scrollState = scrollState;
      this.$layoutState = mutableState3;
      this.$moodSize = f;
   }

   @Override
   public final Pa.d_2<La.F_2> create(
      Object value,
      Pa.d_2<?> completion
   ) {
      return (Pa.d_2<La.F_2>) (Pa.d_2) new UniqueFeelingsRevealEffect(
         this.$offsetState,
         this.$revealAt,
         this.$bubbleVisibleState,
         this.$scrollState,
         this.$layoutState,
         this.$moodSize,
         (Pa.d_2) completion
      );
   }

   @Override
   public final Object invoke(
      Object p1,
      Object p2
   ) {
      return ((UniqueFeelingsRevealEffect) (Object) this.create((rc.E_2) p1, (Pa.d_2) p2))
         .invokeSuspend(La.F_2.a);
   }

   @Override
   public final Object invokeSuspend(
      Object value
   ) {
      Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
      La.r_2.b(value);
      // Order matters: store the reveal offset, make the bubble visible, then recompute the
      // selected cell from that same offset.
      long revealAt = this.$revealAt;
      e1.c_2 moodSelection = new e1.c_2(revealAt);
      this.$offsetState.setValue(moodSelection);
      Boolean visible = true;
      this.$bubbleVisibleState.setValue(visible);
      t0_2 mutableState = this.$layoutState;
      float moodSize = this.$moodSize;
      // The scroll value is read when the effect runs, so the cell is resolved against the current
      // scroll position.
      float offset = this.$scrollState.a_5.n();
      // Only the second component of revealAt is shifted by the scroll value before the cell is
      // computed from the mood size. The result replaces any previous selection.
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
      return La.F_2.a;
   }
}
