/*
 * Keeps a bottom sheet's visibility in step with shared state. When run as a coroutine body, it
 * reads the displaySheet flag from the BottomSheetData in $state and calls show or hide on the
 * BottomSheetController. invoke creates a fresh copy through create with the same two captured
 * objects and runs it at once, so every run reads the state as it is at that moment. There is no
 * suspension point, so the body finishes in one pass and returns Unit.
 */
package app.main;

import androidx.compose.runtime.MutableState;

import app.bottomsheet.BottomSheetData;
import app.ui.bottomsheet.BottomSheetController;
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
   c = "org.lanmenia.telviren.screens.main.MainScreenKt$MainScreen$3$1"
)
public final class MainScreenEffect extends SuspendLambda implements Function2<Object, Object, Object> {

   public final BottomSheetController $callbacks;

   public final MutableState<BottomSheetData> $state;

   public MainScreenEffect(
      BottomSheetController controller,
      MutableState<BottomSheetData> state,
      Continuation<? super MainScreenEffect> completion
   ) {
      // Arity 2 matches invoke's two arguments, the coroutine scope and the completion.
      super(2, (Continuation) completion);
      this.$callbacks = controller;
      this.$state = state;
   }

   @Override
   public final Continuation<Unit> create(
      Object value,
      Continuation<?> completion
   ) {
      return (Continuation<Unit>) (Continuation) new MainScreenEffect(
         this.$callbacks,
         this.$state,
         (Continuation) completion
      );
   }

   @Override
   public final Object invoke(
      Object p1,
      Object p2
   ) {
      // The scope argument is only cast; just the completion is passed to the new instance.
      return ((MainScreenEffect) (Object) this.create((CoroutineScope) p1, (Continuation) p2))
         .invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(
      Object value
   ) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      // true calls show and false calls hide; the flag is read fresh on every run and is not
      // cached.
      if (this.$state.getValue().getDisplaySheet()) {
         this.$callbacks.show();
      } else {
         this.$callbacks.hide();
      }
      return Unit.INSTANCE;
   }
}
