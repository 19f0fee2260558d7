package app.main;

import org.lanmenia.telviren.screens.main.MainViewModel;

@Ra.e_2(
   f = "MainViewModel.kt",
   l = {428},
   m = "isBiometricAuthEnabled",
   c = "org.lanmenia.telviren.screens.main.MainViewModel"
)
public final class IsBiometricAuthEnabledContinuation extends Ra.c_2 {

   public Object result;

   public int label;

   public final MainViewModel this$0;

   public IsBiometricAuthEnabledContinuation(
      MainViewModel viewModel,
      Ra.c_2 completion
   ) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(
      Object result
   ) {
      this.result = result;
      // The sign bit marks this frame as resumed. The call then continues from the saved label and
      // does not start a new frame.
      this.label |= Integer.MIN_VALUE;
      return MainViewModel.access$isVerificationRequired(this.this$0, this);
   }
}
