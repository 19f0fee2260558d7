package app.main;

import java.util.List;
import java.util.ListIterator;

import org.lanmenia.telviren.data.local.entity.UserJourneyStep;

@Ra.e_2(
   f = "MainViewModel.kt",
   l = {},
   m = "invokeSuspend",
   c = "org.lanmenia.telviren.screens.main.MainViewModel$lastStepCompleted$2"
)
public final class LastStepCompletedLambda extends Ra.i_2 implements Ya.p_2 {

   public Object steps;

   // Not meant to be used; always throws.
   public LastStepCompletedLambda() {
      super(0);
      throw null;
   }

   @Override
   public final Pa.d_2<La.F_2> create(
      Object value,
      Pa.d_2<?> completion
   ) {
      LastStepCompletedLambda lambda = new LastStepCompletedLambda(
         2,
         completion
      );
      // The step list arrives as the first argument and is kept here so invokeSuspend can read it.
      lambda.steps = value;
      return (Pa.d_2<La.F_2>) (Pa.d_2) lambda;
   }

   @Override
   public final Object invoke(
      Object p1,
      Object p2
   ) {
      return ((LastStepCompletedLambda) (Object) this.create((List<UserJourneyStep>) p1, (Pa.d_2) p2))
         .invokeSuspend(La.F_2.a);
   }

   // Returns the last completed step, or null if none is complete.
   @Override
   public final Object invokeSuspend(
      Object value
   ) {
      Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
      La.r_2.b(value);
      List journeyItems = (List) this.steps;
      // Walking backwards from the end means the first complete step found is the last one in list
      // order. For [A complete, B complete, C incomplete] this returns B.
      ListIterator listIterator = journeyItems.listIterator(journeyItems.size());
      Object element;
      while (listIterator.hasPrevious()) {
         element = listIterator.previous();
         if (((UserJourneyStep) element).isComplete()) {
            return element;
         }
      }
      // Reached for an empty list or when no step is complete.
      element = null;
      return element;
   }

   // Used by create; the 2 is the lambda's argument count.
   public LastStepCompletedLambda(
      int i,
      Pa.d_2 completion
   ) {
      super(i, completion);
   }
}
