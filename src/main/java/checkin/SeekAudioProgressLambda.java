/*
 * Runs as a one-shot coroutine body that asks the view model's media handler to move playback to a
 * stored progress value by sending an UpdateProgress intent. create copies both the view model and
 * the progress into a fresh instance with the new completion, and invoke then runs that copy's
 * invokeSuspend with Unit. It does not suspend and returns Unit, unless resumed with a failure,
 * which is rethrown.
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
        c = "org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel$seekAudioProgress$1",
        f = "Step4CheckInInViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SeekAudioProgressLambda extends SuspendLambda implements Function2 {
   // Passed unchanged to every copy made by create, so each run seeks to this same value.
   public final float progress;
   public final Step4CheckInInViewModel viewModel;

   public SeekAudioProgressLambda(Step4CheckInInViewModel viewModel, float progress, Continuation<? super SeekAudioProgressLambda> completion) {
      super(2, (Continuation)completion);
      this.viewModel = viewModel;
      this.progress = progress;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new SeekAudioProgressLambda(viewModel, progress, (Continuation)completion));
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SeekAudioProgressLambda)(Object)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object proxyVoice) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(proxyVoice);

      this.viewModel.mediaServiceHandler.handleIntent(new PlayerIntent.UpdateProgress(this.progress));
      return Unit.INSTANCE;
   }
}
