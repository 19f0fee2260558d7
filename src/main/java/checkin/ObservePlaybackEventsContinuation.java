package checkin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel;

/**
 * Resumption frame for Step4CheckInInViewModel.observePlaybackEvents. result keeps the value
 * delivered when the call resumes.
 */
@DebugMetadata(
        c = "org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel",
        f = "Step4CheckInInViewModel.kt",
        l = {176},
        m = "observePlaybackEvents"
)
public final class ObservePlaybackEventsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   // Passed back to observeMediaState on every resumption.
   public final Step4CheckInInViewModel viewModel;

   // continuation is the caller's frame and is handed to the superclass for completion.
   public ObservePlaybackEventsContinuation(Step4CheckInInViewModel viewModel, Continuation continuation) {
      super(continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resumption of the suspended function
      this.label |= Integer.MIN_VALUE;
      // the call's own result is passed on, whether a value or the suspension marker
      return Step4CheckInInViewModel.observeMediaState(viewModel, this);
   }
}
