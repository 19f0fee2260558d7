/*
 * Tidies up after a bottom sheet is dismissed. When run, it checks whether the SheetState's
 * current value is Hidden. If so, it replaces the shared sheet data with an idle value and calls
 * the clear callback on MainUiState. It also calls the navigate-to-Emotions101 callback when the
 * last journey step's metadata is STEP_10. For any other sheet value, nothing changes. invoke
 * builds a new instance through create with the four captured objects and runs it at once without
 * suspending.
 */
package app.main;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.bottomsheet.BottomSheetData;
import app.bottomsheet.FriendShareState;
import app.data.converter.JourneyItem;

import org.lanmenia.telviren.data.local.entity.UserJourneyStep;
import org.lanmenia.telviren.screens.main.MainUiState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   f = "MainScreen.kt",
   l = {},
   m = "invokeSuspend",
   c = "org.lanmenia.telviren.screens.main.MainScreenKt$MainScreen$4"
)
public final class MainScreenHiddenEffect extends SuspendLambda implements Function2<Object, Object, Object> {

   public final SheetState $sheetState;

   // Supplies the two callbacks run here, getClearCurrentBottomSheet and getNavigateToEmotions101.
   public final MainUiState $actions;

   // Shared sheet data; it is overwritten with the idle value each time the sheet is found Hidden.
   public final MutableState<BottomSheetData> $uiState;

   // State whose value is read as a UserJourneyStep, which may be null.
   public final State $lastStep$delegate;

   public MainScreenHiddenEffect(
      SheetState sheetState,
      MainUiState uiState,
      MutableState mutableState,
      State delegate,
      Continuation completion
   ) {
      super(2, completion);
      this.$sheetState = sheetState;
      this.$actions = uiState;
      this.$uiState = mutableState;
      this.$lastStep$delegate = delegate;
   }

   @Override
   public final Continuation<Unit> create(
      Object value,
      Continuation<?> completion
   ) {
      return (Continuation<Unit>) (Continuation) new MainScreenHiddenEffect(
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
      return ((MainScreenHiddenEffect) (Object) this.create((CoroutineScope) p1, (Continuation) p2))
         .invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(
      Object value
   ) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      if (this.$sheetState.getCurrentValue() == SheetValue.Hidden) {
         // Built from FriendShareState.Idle and false, and stored before either callback runs, so
         // the reset is already in place when they are called.
         BottomSheetData hiddenData = new BottomSheetData(FriendShareState.Idle.INSTANCE, false);
         this.$uiState.setValue(hiddenData);
         this.$actions.getClearCurrentBottomSheet().invoke();
         UserJourneyStep lastStep = (UserJourneyStep) this.$lastStep$delegate.getValue();
         // A null last step gives null metadata, which never matches STEP_10, so navigation is
         // skipped. The match is by reference.
         if ((lastStep != null ? lastStep.getMetadata() : null) == JourneyItem.STEP_10) {
            this.$actions.getNavigateToEmotions101().invoke();
         }
      }
      return Unit.INSTANCE;
   }
}
