/*
 * Receives PlaybackState events for the check-in view model and writes each into its state.
 * Buffering and Progress events both pass their progress to updateProgress, a Playing event stores
 * its isPlaying flag in the isPlaying flow, and any other state is dropped. emit never suspends
 * and returns Unit each time.
 */
package checkin;

import stdlib.Unit;

import flows.FlowCollector;

import flows.MutableStateFlow;

import app.audio.PlaybackState;

import coroutines.Continuation2;

import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel;

public final class PlaybackEventCollector<T> implements FlowCollector {
   public final Step4CheckInInViewModel viewModel;

   public PlaybackEventCollector(Step4CheckInInViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object emit(Object event, Continuation2 continuation) {
      PlaybackState update = (PlaybackState)event;
      if (update instanceof PlaybackState.Buffering) {
         Step4CheckInInViewModel.updateProgress(viewModel, ((PlaybackState.Buffering)update).progress);
      } else if (update instanceof PlaybackState.Playing) {
         // This local holds the view model's isPlaying flow, not the view model.
         MutableStateFlow viewModel=this.viewModel.isPlaying;
         // retry until the new playing flag is swapped in atomically
         while (true){
            Object oldValue=viewModel.getValue();
            if(viewModel.compareAndSet(oldValue, ((PlaybackState.Playing)update).isPlaying)){
               break;
            }
         }
      } else if (update instanceof PlaybackState.Progress) {
         Step4CheckInInViewModel.updateProgress(viewModel, ((PlaybackState.Progress)update).progress);
      }

      return Unit.INSTANCE;
   }
}
