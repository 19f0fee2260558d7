package app.gallalia;

import java.util.List;
import java.util.ListIterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel;

/**
 * Returns the milestone that the recent check-ins crossed, or 0 when none was crossed.
 */
@DebugMetadata(c = "org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel$milestone$1", f = "GallaLiaViewModel.kt", l = {}, m = "invokeSuspend")
public final class MilestoneIndexLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public List allCheckIns;
   public List recentCheckIns;

   @Override
   public final Object invoke(Object first, Object second, Object completion) {
      List all = (List) first;
      List recent = (List) second;
      MilestoneIndexLambda lambda = new MilestoneIndexLambda(3, (Continuation) completion);
      lambda.allCheckIns = all;
      lambda.recentCheckIns = recent;
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(result);
      List all = this.allCheckIns;
      List recent = this.recentCheckIns;
      List<Integer> milestones = GallaLiaViewModel.milestones;
      // Walks from the end of the list. The result is the largest qualifying value only if
      // milestones is sorted ascending.
      ListIterator<Integer> iterator = milestones.listIterator(milestones.size());
      Object found;

      // Largest milestone not above the total number of check-ins
      do {
         if (!iterator.hasPrevious()) {
            found = null;
            break;
         }
         found = iterator.previous();
      } while (((Number) found).intValue() > all.size());

      Integer milestone = (Integer) found;
      // A milestone counts only if the total before the recent check-ins was below that
      // milestone. Example: if 10 is the largest milestone not above a total of 12, then 4 recent
      // check-ins give 8 and the result is 10, while 1 recent gives 11 and the result is 0.
      int reached = milestone != null && all.size() - recent.size() < milestone.intValue() ? milestone.intValue() : 0;
      return Integer.valueOf(reached);
   }

   public MilestoneIndexLambda(int arity, Continuation completion) {
      super(arity, completion);
   }
}
