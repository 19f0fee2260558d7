/*
 * Decides from a count and a list of entries whether the TIME_OF_DAY page stays in the view
 * model's feelingFilters. The page is removed when there are fewer than 3 entries and the count is
 * not 7; otherwise it is inserted at index 3. invoke builds a fresh instance for each call and
 * runs it without suspending.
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
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel;

@DebugMetadata(c = "org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel$2", f = "GallaLiaViewModel.kt", l = {}, m = "invokeSuspend")
public final class TimeOfDayLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public int count;
   public List entries;
   public final GallaLiaViewModel viewModel;

   public TimeOfDayLambda(GallaLiaViewModel viewModel, Continuation<? super TimeOfDayLambda> completion) {
      super(3, (Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object first, Object second, Object completion) {
      int value = ((Number) first).intValue();
      List list = (List) second;
      TimeOfDayLambda lambda = new TimeOfDayLambda(this.viewModel, (Continuation) completion);
      lambda.count = value;
      lambda.entries = list;
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(result);
      int count = this.count;
      // Example: 2 entries with count 7 keep the page, 2 entries with count 6 remove it, and 3 or
      // more entries always keep it.
      if (this.entries.size() < 3 && count != 7) {
         MutableStateFlow pages = this.viewModel.feelingFilters;
         Object current;
         List updated;

         do {
            current = pages.getValue();
            updated = CollectionsKt.toMutableList((Collection) current);
            updated.remove(GallaLiaPage.TIME_OF_DAY);
         } while (!pages.compareAndSet(current, updated));
      } else {
         MutableStateFlow pages = this.viewModel.feelingFilters;
         Object current;
         List updated;

         // Insert the page at position 3, dropping any duplicate it may create
         do {
            current = pages.getValue();
            updated = CollectionsKt.toMutableList((Collection) current);
            // add throws IndexOutOfBoundsException when feelingFilters holds fewer than 3 pages.
            // distinct keeps the first copy, so [A,T,B,C] becomes [A,T,B,T,C] and then [A,T,B,C],
            // leaving an earlier page in place. [A,B,C,D] becomes [A,B,C,T,D].
            updated.add(3, GallaLiaPage.TIME_OF_DAY);
         } while (!pages.compareAndSet(current, CollectionsKt.distinct(updated)));
      }

      return Unit.INSTANCE;
   }
}
