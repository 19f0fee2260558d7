package checkin;

import Ra.DebugMetadata;

import Ra.SuspendLambda2;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import stdlib.ResultUtils;

import stdlib.Unit;

import functions.Function2;

import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel;

import scopes.CoroutineScope;

import app.audio.PlayerIntent;

/**
 * Sends PlayPause to the media handler once per run, then finishes without suspending.
 */
@DebugMetadata(
        c = "org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel$updatePlaybackState$1",
        f = "Step4CheckInInViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdatePlaybackStateLambda extends SuspendLambda2 implements Function2 {
   public final Step4CheckInInViewModel viewModel;

   public UpdatePlaybackStateLambda(Step4CheckInInViewModel viewModel, Continuation2<? super UpdatePlaybackStateLambda> completion) {
      super(2, (Continuation2)completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
      // create ignores value, so each run gets a new instance bound to the same viewModel.
      return (Continuation2<Unit>)(Continuation2)(new UpdatePlaybackStateLambda(this.viewModel, (Continuation2)completion));
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Starts the copy with Unit, so launching never reuses this instance's state.
      return ((UpdatePlaybackStateLambda)(Object)this.create((CoroutineScope)scope, (Continuation2)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object proxyVoice) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure delivered on resume is rethrown before the intent is sent.
      ResultUtils.throwOnFailure(proxyVoice);

      this.viewModel.mediaServiceHandler.handleIntent(PlayerIntent.PlayPause.INSTANCE);
      return Unit.INSTANCE;
   }
}
