/*
 * Reacts to a list of common emotions. When the list is empty, it takes the COMMON_EMOTIONS page
 * out of the view model's feelingFilters; a non-empty list leaves the filters alone, and nothing
 * here adds the page back. create binds a fresh instance to the same view model with the new list,
 * and invoke runs it through at once.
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

import org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel;

@DebugMetadata(c = "org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel$commonEmotions$2", f = "GallaLiaViewModel.kt", l = {}, m = "invokeSuspend")
public final class CommonEmotionsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object emotions;
   public final GallaLiaViewModel viewModel;

   public CommonEmotionsLambda(GallaLiaViewModel viewModel, Continuation<? super CommonEmotionsLambda> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Each call gets its own instance, so the emotions list of one run is never seen by another.
      CommonEmotionsLambda lambda = new CommonEmotionsLambda(this.viewModel, (Continuation) completion);
      lambda.emotions = value;
      return (Continuation<Unit>) (Continuation) lambda;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((CommonEmotionsLambda) (Object) create((List) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // Rethrows if the lambda was resumed with a failure; the body itself never suspends.
      ResultKt.throwOnFailure(result);
      if (((List) this.emotions).size() < 1) {
         MutableStateFlow pages = this.viewModel.feelingFilters;
         Object current;
         List updated;

         // The copy, remove and compare-and-set steps repeat until no other writer has changed
         // feelingFilters between the read and the write. remove drops only the first
         // COMMON_EMOTIONS entry, and a list without one is written back unchanged.
         do {
            current = pages.getValue();
            updated = CollectionsKt.toMutableList((Collection) current);
            updated.remove(GallaLiaPage.COMMON_EMOTIONS);
         } while (!pages.compareAndSet(current, updated));
      }

      return Unit.INSTANCE;
   }
}
