/*
 * Holds the paused state of a MainViewModel suspend call so it can be resumed. On resume,
 * invokeSuspend stores the incoming result, marks the label, and calls back into the view model
 * with this object as the continuation.
 */
package app.main;

import org.lanmenia.telviren.screens.main.MainViewModel;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
   f = "MainViewModel.kt",
   l = {428},
   m = "isBiometricAuthEnabled",
   c = "org.lanmenia.telviren.screens.main.MainViewModel"
)
public final class IsBiometricAuthEnabledContinuation extends ContinuationImpl {

   // Holds the value handed to invokeSuspend on resume, whether a normal value or a failure.
   public Object result;

   public int label;

   public final MainViewModel this$0;

   public IsBiometricAuthEnabledContinuation(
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
      // Only the sign bit is set and the low bits stay the same, so label 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      return MainViewModel.access$isVerificationRequired(this.this$0, this);
   }
}
