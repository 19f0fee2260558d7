/*
 * Finds the most recent completed UserJourneyStep in a list, written as a two-argument suspend
 * lambda. invoke builds a fresh instance through create, which stores the list in steps, and then
 * runs invokeSuspend on that instance. invokeSuspend never suspends, so it returns its result in
 * the same call. steps must be set through create before invokeSuspend runs, because invokeSuspend
 * casts and reads it directly.
 */
package app.main;

import java.util.List;
import java.util.ListIterator;

import org.lanmenia.telviren.data.local.entity.UserJourneyStep;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   f = "MainViewModel.kt",
   l = {},
   m = "invokeSuspend",
   c = "org.lanmenia.telviren.screens.main.MainViewModel$lastStepCompleted$2"
)
public final class LastStepCompletedLambda extends SuspendLambda implements Function2<Object, Object, Object> {

   // Holds the list passed as invoke's first argument; it is typed Object and cast to List when
   // read.
   public Object steps;

   // Not meant to be used; always throws.
   public LastStepCompletedLambda() {
      super(0);
      throw null;
   }

   @Override
   public final Continuation<Unit> create(
      Object value,
      Continuation<?> completion
   ) {
      LastStepCompletedLambda lambda = new LastStepCompletedLambda(
         2,
         completion
      );
      lambda.steps = value;
      return (Continuation<Unit>) (Continuation) lambda;
   }

   @Override
   public final Object invoke(
      Object p1,
      Object p2
   ) {
      // Each call gets its own instance, so concurrent calls never share the steps field.
      return ((LastStepCompletedLambda) (Object) this.create((List<UserJourneyStep>) p1, (Continuation) p2))
         .invokeSuspend(Unit.INSTANCE);
   }

   // Returns the last completed step, or null if none is complete.
   @Override
   public final Object invokeSuspend(
      Object value
   ) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resume value carries a failure; a normal value is then ignored.
      ResultKt.throwOnFailure(value);
      List journeyItems = (List) this.steps;
      // The iterator starts past the end, so hasPrevious walks from the last element toward the
      // first. For steps [complete, complete, open], the second element is returned.
      ListIterator listIterator = journeyItems.listIterator(journeyItems.size());
      Object element;
      while (listIterator.hasPrevious()) {
         element = listIterator.previous();
         if (((UserJourneyStep) element).isComplete()) {
            return element;
         }
      }
      // An empty list also ends here, giving null.
      element = null;
      return element;
   }

   public LastStepCompletedLambda(
      int i,
      Continuation completion
   ) {
      super(i, completion);
   }
}
