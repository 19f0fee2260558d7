/*
 * Runs as a one-shot coroutine body that stops audio playback through the view model's media
 * handler, then resets the view model's playbackState flow to the idle recording state. create
 * builds a fresh instance bound to the same view model and the given completion, and invoke chains
 * create with invokeSuspend, so each launch runs on its own copy. The body never suspends: it
 * returns Unit straight away, or rethrows if it was resumed with a failure.
 */
package checkin;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.audio.PlayerIntent;

import app.checkin.recordvoice.RecordingState;

@DebugMetadata(
        c = "org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel$deleteRecording$1",
        f = "Step4CheckInInViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class DeleteRecordingLambda extends SuspendLambda implements Function2 {
   // Source of both the media handler and the playbackState flow this body acts on; create passes
   // it unchanged to every copy.
   public final Step4CheckInInViewModel viewModel;

   public DeleteRecordingLambda(Step4CheckInInViewModel viewModel, Continuation<? super DeleteRecordingLambda> completion) {
      super(2, (Continuation)completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new DeleteRecordingLambda(this.viewModel, (Continuation)completion));
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // The scope argument is only cast and handed to create, which ignores it, so it never
      // reaches the body.
      return ((DeleteRecordingLambda)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object proxyVoice) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(proxyVoice);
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
