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

import flows.MutableStateFlow;

import app.audio.PlayerIntent;

import app.checkin.recordvoice.RecordingState;

/**
 * Deletes a recording: stops playback, then resets playbackState to idle. It finishes without
 * suspending.
 */
@DebugMetadata(
        c = "org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel$deleteRecording$1",
        f = "Step4CheckInInViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class DeleteRecordingLambda extends SuspendLambda2 implements Function2 {
   public final Step4CheckInInViewModel viewModel;

   public DeleteRecordingLambda(Step4CheckInInViewModel viewModel, Continuation2<? super DeleteRecordingLambda> completion) {
      super(2, (Continuation2)completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
      // create ignores value, so every run gets a fresh instance bound to the same viewModel.
      return (Continuation2<Unit>)(Continuation2)(new DeleteRecordingLambda(this.viewModel, (Continuation2)completion));
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Runs the fresh copy rather than this instance, so the same lambda can be started more than
      // once.
      return ((DeleteRecordingLambda)(Object)this.create((CoroutineScope)scope, (Continuation2)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object proxyVoice) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure delivered on resume is rethrown before any side effect.
      ResultUtils.throwOnFailure(proxyVoice);
      // Stop is sent first. If handleIntent throws, playbackState is left unchanged.
      this.viewModel.mediaServiceHandler.handleIntent(PlayerIntent.Stop.INSTANCE);
      MutableStateFlow stateFlow=viewModel.playbackState;
      Object value;
      // retry until the idle state is swapped in atomically
      do {
         value = stateFlow.getValue();
      } while(!stateFlow.compareAndSet(value, RecordingState.IdleState.INSTANCE));

      return Unit.INSTANCE;
   }
}
