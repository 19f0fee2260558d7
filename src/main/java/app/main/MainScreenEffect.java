package app.main;

import M0.t0_2;

import app.bottomsheet.BottomSheetData;
import app.ui.bottomsheet.BottomSheetController;

@Ra.e_2(
   f = "MainScreen.kt",
   l = {},
   m = "invokeSuspend",
   c = "org.lanmenia.telviren.screens.main.MainScreenKt$MainScreen$3$1"
)
public final class MainScreenEffect extends Ra.i_2 implements Ya.p_2 {

   public final BottomSheetController $callbacks;

   public final t0_2<BottomSheetData> $state;

   public MainScreenEffect(
      BottomSheetController controller,
      t0_2<BottomSheetData> state,
      Pa.d_2<? super MainScreenEffect> completion
   ) {
      super(2, (Pa.d_2) completion);
      this.$callbacks = controller;
      this.$state = state;
   }

   @Override
   public final Pa.d_2<La.F_2> create(
      Object value,
      Pa.d_2<?> completion
   ) {
      // Each launch gets a fresh copy that carries the same controller and state.
      return (Pa.d_2<La.F_2>) (Pa.d_2) new MainScreenEffect(
         this.$callbacks,
         this.$state,
         (Pa.d_2) completion
      );
   }

   @Override
   public final Object invoke(
      Object p1,
      Object p2
   ) {
      return ((MainScreenEffect) (Object) this.create((rc.E_2) p1, (Pa.d_2) p2))
         .invokeSuspend(La.F_2.a);
   }

   @Override
   public final Object invokeSuspend(
      Object value
   ) {
      Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
      La.r_2.b(value);
      // The state is read when the effect runs, not when it is created. The sheet is shown when
      // displaySheet is true and hidden otherwise, so the controller always mirrors the latest
      // value.
      if (((BottomSheetData) this.$state.getValue()).displaySheet) {
         this.$callbacks.show();
      } else {
         this.$callbacks.hide();
      }
      return La.F_2.a;
   }
}
