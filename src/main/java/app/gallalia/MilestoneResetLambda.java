/*
 * Takes a milestone number and, when it is 0, removes the MILESTONE page from the view model's
 * feelingFilters. 0 is what MilestoneIndexLambda returns when no milestone was newly reached; any
 * other number leaves the filters alone. Each run uses a fresh instance bound to the same view
 * model and finishes without suspending.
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

@DebugMetadata(c = "org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel$milestone$2", f = "GallaLiaViewModel.kt", l = {}, m = "invokeSuspend")
public final class MilestoneResetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public int milestone;
   public final GallaLiaViewModel viewModel;

   public MilestoneResetLambda(GallaLiaViewModel viewModel, Continuation<? super MilestoneResetLambda> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      MilestoneResetLambda lambda = new MilestoneResetLambda(this.viewModel, (Continuation) completion);
      // Unboxing throws NullPointerException on null and ClassCastException on a value that is not
      // a Number.
      lambda.milestone = ((Number) value).intValue();
      return (Continuation<Unit>) (Continuation) lambda;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // invoke unboxes and reboxes the value before create unboxes it again, so a Long or Double
      // is narrowed by intValue; for example, 3.9 becomes 3 and does not count as 0.
      int intValue = ((Number) value).intValue();
      return ((MilestoneResetLambda) (Object) create(Integer.valueOf(intValue), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(result);
      if (this.milestone == 0) {
         MutableStateFlow pages = this.viewModel.feelingFilters;
         Object current;
         List updated;

         // The copy-then-compare-and-set loop retries if feelingFilters changed since the read,
         // and only the first MILESTONE entry is removed.
         do {
            current = pages.getValue();
            updated = CollectionsKt.toMutableList((Collection) current);
            updated.remove(GallaLiaPage.MILESTONE);
         } while (!pages.compareAndSet(current, updated));
      }

      return Unit.INSTANCE;
   }
}
