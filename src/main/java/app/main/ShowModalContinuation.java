/*
 * Keeps the paused state of MainViewModel.showModal between suspensions. The savedViewModel and
 * step fields hold values carried across a pause. On resume, invokeSuspend records the result,
 * sets the label's sign bit, and re-enters showModal with this object as the continuation.
 */
package app.main;

import org.lanmenia.telviren.data.local.entity.UserJourneyStep;
import org.lanmenia.telviren.screens.main.MainViewModel;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
   f = "MainViewModel.kt",
   l = {221, 222},
   m = "showModal",
   c = "org.lanmenia.telviren.screens.main.MainViewModel"
)
public final class ShowModalContinuation extends ContinuationImpl {

   // View model reference saved across a suspension, separate from the final this$0.
   public MainViewModel savedViewModel;

   public UserJourneyStep step;

   public Object result;

   public int label;

   public final MainViewModel this$0;

   public ShowModalContinuation(
      MainViewModel viewModel,
      ContinuationImpl completion
   ) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(
      Object result
   ) {
      this.result = result;
      // Only the sign bit is set; label 2 becomes -2147483646.
      this.label |= Integer.MIN_VALUE;
      // Passes null as the step argument; the value stored in the step field travels inside this
      // object.
      return MainViewModel.access$showModal(this.this$0, null, this);
   }
}
