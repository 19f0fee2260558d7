/*
 * When run, takes focus away from the name field state and then shows the bottom sheet held in
 * onSubmit. It never suspends: invoke creates a fresh instance that shares the same two objects
 * and runs its body at once.
 */
package app.onboarding.addname;

import app.ui.bottomsheet.BottomSheetController;

import focus.NameFocusState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.friends.onboarding.addname.AlsaVanKt$AlsaVanContent$1$2$1$1", f = "AlsaVan.kt", l = {}, m = "invokeSuspend")
public final class AddNameContentLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final NameFocusState nameState;
   public final BottomSheetController onSubmit;

   public AddNameContentLambda(NameFocusState nameState, BottomSheetController onSubmit, Continuation<? super AddNameContentLambda> completion) {
      super(2, (Continuation) completion);
      this.nameState = nameState;
      this.onSubmit = onSubmit;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // The incoming value, the CoroutineScope passed by invoke, is not stored; each instance
      // carries only nameState and onSubmit.
      return (Continuation<Unit>) (Continuation) new AddNameContentLambda(this.nameState, this.onSubmit, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // A scope argument of any other type throws ClassCastException here.
      return ((AddNameContentLambda) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(result);
      // Focus is set to false before show is called, so anything reacting to the sheet opening
      // already sees the field unfocused.
      this.nameState.setFocused(false);
      this.onSubmit.show();
      return Unit.INSTANCE;
   }
}
