/*
 * Finds the moods that have no check-in dated before the start of the selected week. It stores the
 * first such mood's first check-in time in the view model's selectedFeeling and returns that mood,
 * or null. Check-ins are grouped by mood before whole groups are filtered, so a single older
 * check-in under a mood removes that mood entirely.
 */
package app.gallalia;

import app.mood2.DateArrayUtils;
import app.time.TimeFromMillisKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel;

@DebugMetadata(c = "org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel$firstTimeMood$1", f = "GallaLiaViewModel.kt", l = {}, m = "invokeSuspend")
public final class FirstTimeMoodLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object checkIns;
   public final GallaLiaViewModel viewModel;

   public FirstTimeMoodLambda(GallaLiaViewModel viewModel, Continuation<? super FirstTimeMoodLambda> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      FirstTimeMoodLambda lambda = new FirstTimeMoodLambda(this.viewModel, (Continuation) completion);
      lambda.checkIns = value;
      return (Continuation<Unit>) (Continuation) lambda;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((FirstTimeMoodLambda) (Object) create((List) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(result);
      List checkIns = (List) this.checkIns;
      // The LinkedHashMap keeps moods in the order they first appear in the input, and that order
      // decides which mood is returned at the end.
      LinkedHashMap byMood = new LinkedHashMap<>();

      for (CheckInAndDetails details : (List<CheckInAndDetails>) checkIns) {
         Object existing = byMood.get(details.getMood());
         if (existing == null) {
            existing = CollectionsKt.emptyList();
         }

         // plus builds a new list each time, so every map value holds at least one check-in.
         List list = CollectionsKt.plus((Collection) existing, (Iterable) CollectionsKt.listOf(details));
         byMood.put(details.getMood(), list);
         // A check-in with a second mood is counted under both moods. If the two moods are equal,
         // it appears twice in the one list.
         if (details.getSecondMood() != null) {
            Object existingSecond = byMood.get(details.getSecondMood());
            if (existingSecond == null) {
               existingSecond = CollectionsKt.emptyList();
            }
            byMood.put(details.getSecondMood(), CollectionsKt.plus((Collection) existingSecond, (Iterable) CollectionsKt.listOf(details)));
         }
      }

      // Keep only moods whose check-ins all fall on or after the start of the selected week
      LinkedHashMap newMoods = new LinkedHashMap<>();
      Iterator iterator = byMood.entrySet().iterator();

      entries:
      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         Iterable value = (Iterable) entry.getValue();
         // An empty group would pass untouched, but the groups built above are never empty.
         if (!(value instanceof Collection) || !((Collection) value).isEmpty()) {
            for (CheckInAndDetails details : (Iterable<CheckInAndDetails>) value) {
               // The week start is recomputed from getSelectedDateMillis for each check-in
               // compared.
               if (details.getCheckIn().getLocalCreatedAt().compareTo(DateArrayUtils.startOfDay(DateArrayUtils.startOfIsoWeek(TimeFromMillisKt.timeFromMillis(this.viewModel.getSelectedDateMillis())))) < 0) {
                  continue entries;
               }
            }
         }

         newMoods.put(entry.getKey(), entry.getValue());
      }

      // Example: HAPPY made this week and SAD made last week leave only HAPPY here. If another
      // check-in from last week also lists HAPPY as its second mood, HAPPY is dropped too, the
      // result is null, and selectedFeeling is left untouched.
      List firstCheckIns = (List) CollectionsKt.firstOrNull((Iterable) newMoods.values());
      // This takes the first check-in in input order, which is not necessarily the earliest date.
      if (firstCheckIns != null && !firstCheckIns.isEmpty()) {
         MutableStateFlow firstDate = this.viewModel.selectedFeeling;
         Object current;

         do {
            current = firstDate.getValue();
         } while (!firstDate.compareAndSet(current, ((CheckInAndDetails) CollectionsKt.first(firstCheckIns)).getCheckIn().getLocalCreatedAt()));
      }

      // The result is null when no mood passes the filter or the input list is empty.
      return CollectionsKt.firstOrNull((Iterable) newMoods.keySet());
   }
}
