package app.main;

import J0.G2_2;
import J0.H2_2;

import M0.t0_2;

import app.bottomsheet.BottomSheetData;
import app.data.converter.JourneyItem;

import org.lanmenia.telviren.data.local.entity.UserJourneyStep;
import org.lanmenia.telviren.screens.main.MainUiState;

@Ra.e_2(
   f = "MainScreen.kt",
   l = {},
   m = "invokeSuspend",
   c = "org.lanmenia.telviren.screens.main.MainScreenKt$MainScreen$4"
)
public final class MainScreenHiddenEffect extends Ra.i_2 implements Ya.p_2 {

   public final G2_2 $sheetState;

   // Despite the field name, this holds MainUiState; only its callbacks are used here.
   public final MainUiState $actions;

   public final t0_2<BottomSheetData> $uiState;

   public final t0_2 $lastStep$delegate;

   public MainScreenHiddenEffect(
      G2_2 sheetState,
      MainUiState uiState,
      t0_2 mutableState,
      t0_2 delegate,
      Pa.d_2 completion
   ) {
      super(2, completion);
      this.$sheetState = sheetState;
      this.$actions = uiState;
      this.$uiState = mutableState;
      this.$lastStep$delegate = delegate;
   }

   @Override
   public final Pa.d_2<La.F_2> create(
      Object value,
      Pa.d_2<?> completion
   ) {
      return (Pa.d_2<La.F_2>) (Pa.d_2) new MainScreenHiddenEffect(
         this.$sheetState,
         this.$actions,
         this.$uiState,
         this.$lastStep$delegate,
         completion
      );
   }

   @Override
   public final Object invoke(
      Object p1,
      Object p2
   ) {
      return ((MainScreenHiddenEffect) (Object) this.create((rc.E_2) p1, (Pa.d_2) p2))
         .invokeSuspend(La.F_2.a);
   }

   @Override
   public final Object invokeSuspend(
      Object value
   ) {
      Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
      La.r_2.b(value);
      // Acts only when the sheet has reached Hidden. Any other sheet state leaves the UI state and
      // callbacks untouched.
      if (this.$sheetState.b() == H2_2.Hidden) {
         BottomSheetData hiddenData = new BottomSheetData(0);
         // The stored sheet data is reset before the current sheet is cleared, so both agree that
         // nothing is showing.
         this.$uiState.setValue(hiddenData);
         this.$actions.clearCurrentBottomSheet.invoke();
         UserJourneyStep lastStep = (UserJourneyStep) this.$lastStep$delegate.getValue();
         // A null last step, or one whose metadata is not STEP_10, skips navigation; the sheet is
         // still cleared.
         if ((lastStep != null ? lastStep.getMetadata() : null) == JourneyItem.STEP_10) {
            this.$actions.navigateToEmotions101.invoke();
         }
      }
      return La.F_2.a;
   }
}
