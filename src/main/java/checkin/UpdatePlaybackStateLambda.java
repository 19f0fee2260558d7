/*
 * Runs as a one-shot coroutine body that sends the PlayPause intent to the view model's media
 * handler. create binds a fresh instance to the same view model and the new completion, and invoke
 * runs that copy's invokeSuspend with Unit. It never suspends and returns Unit once the intent is
 * handed over, or rethrows if resumed with a failure.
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

import app.audio.PlayerIntent;

@DebugMetadata(
        c = "org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel$updatePlaybackState$1",
        f = "Step4CheckInInViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdatePlaybackStateLambda extends SuspendLambda implements Function2 {
   public final Step4CheckInInViewModel viewModel;

   public UpdatePlaybackStateLambda(Step4CheckInInViewModel viewModel, Continuation<? super UpdatePlaybackStateLambda> completion) {
      super(2, (Continuation)completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new UpdatePlaybackStateLambda(this.viewModel, (Continuation)completion));
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((UpdatePlaybackStateLambda)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object proxyVoice) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(proxyVoice);

      // The intent is a shared singleton carrying no target state, so every run sends the
      // identical object.
      this.viewModel.mediaServiceHandler.handleIntent(PlayerIntent.PlayPause.INSTANCE);
      return Unit.INSTANCE;
   }
}
