/*
 * Takes a Mood value that may be null and, only when it is null, removes the FIRST_TIME_MOOD page
 * from the view model's feelingFilters. A non-null mood leaves the filters as they are. create
 * makes a fresh instance bound to the same view model, and invoke runs it to completion at once
 * without suspending.
 */
package app.gallalia;

import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel;

@DebugMetadata(c = "org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel$firstTimeMood$2", f = "GallaLiaViewModel.kt", l = {}, m = "invokeSuspend")
public final class FirstTimeMoodResetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object mood;
   public final GallaLiaViewModel viewModel;

   public FirstTimeMoodResetLambda(GallaLiaViewModel viewModel, Continuation<? super FirstTimeMoodResetLambda> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      FirstTimeMoodResetLambda lambda = new FirstTimeMoodResetLambda(this.viewModel, (Continuation) completion);
      lambda.mood = value;
      return (Continuation<Unit>) (Continuation) lambda;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The value is cast to Mood, so any other type throws ClassCastException, while null passes
      // the cast and triggers the removal.
      return ((FirstTimeMoodResetLambda) (Object) create((Mood) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(result);
      if (this.mood == null) {
         MutableStateFlow pages = this.viewModel.feelingFilters;
         Object current;
         List updated;

         // The loop retries when it loses a compare-and-set race. Because remove takes out only
         // the first FIRST_TIME_MOOD entry, a list holding none is written back unchanged.
         do {
            current = pages.getValue();
            updated = CollectionsKt.toMutableList((Collection) current);
            updated.remove(GallaLiaPage.FIRST_TIME_MOOD);
         } while (!pages.compareAndSet(current, updated));
      }

      return Unit.INSTANCE;
   }
}
