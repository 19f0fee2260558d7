/*
 * Bundles everything the check-in step screen reads and calls: five state flows and ten action
 * objects from the view model, held in fixed fields and compared as a value. mood and
 * audioPlaybackState are typed read-only, while description, backgroundImage and
 * voiceRecordingState are mutable flows, so a holder of this state can write them directly.
 * equals, hashCode and toString all cover the same fifteen fields in declaration order, so a field
 * added to the constructor must be added to all three to keep equal states hashing alike.
 */
package checkin;

import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel.DeleteRecordingFunction;
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel.MutateDescriptionFunction;
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel.OnSaveBtnClickFunction;
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel.PopBackStackFunction;
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel.RemoveImageFunction;
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel.SeekAudioProgressFunction;
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel.SetBackgroundImageFunction;
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel.StartRecordingFunction;
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel.StopRecordingFunction;
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel.UpdatePlaybackStateFunction;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import hashing.ObjectHashCombiner;

public final class Step4CheckInUiState {
   public final StateFlow mood;
   public final MutableStateFlow description;
   public final MutableStateFlow backgroundImage;
   public final MutableStateFlow voiceRecordingState;
   public final StateFlow audioPlaybackState;
   /**
    * From here on each field is an action object from the view model; they are compared and hashed
    * through their own equals and hashCode.
    */
   public final MutateDescriptionFunction mutateDescription;
   public final SetBackgroundImageFunction onSetBackgroundImage;
   public final RemoveImageFunction onRemoveImage;
   public final StartRecordingFunction onStartRecording;
   public final StopRecordingFunction onStopRecording;
   public final UpdatePlaybackStateFunction onUpdatePlaybackState;
   public final SeekAudioProgressFunction onUpdateAudioProgress;
   public final DeleteRecordingFunction onDeleteRecording;
   public final OnSaveBtnClickFunction onSaveBtnClick;
   public final PopBackStackFunction onNavBackClick;

   /**
    * Arguments are stored as given with no null checks; a null argument surfaces later as a
    * NullPointerException in hashCode, and in equals once that field is reached.
    */
   public Step4CheckInUiState(
           StateFlow mood,
           MutableStateFlow description,
          MutableStateFlow backgroundImage,
          MutableStateFlow voiceRecordingState,
          StateFlow audioPlaybackState,
          MutateDescriptionFunction mutateDescription,
          SetBackgroundImageFunction onSetBackgroundImage,
          RemoveImageFunction onRemoveImage,
          StartRecordingFunction onStartRecording,
          StopRecordingFunction onStopRecording,
          UpdatePlaybackStateFunction onUpdatePlaybackState,
          SeekAudioProgressFunction onUpdateAudioProgress,
          DeleteRecordingFunction onDeleteRecording,
          OnSaveBtnClickFunction onSaveBtnClick,
          PopBackStackFunction onNavBackClick) {
      this.mood = mood;
      this.description = description;
      this.backgroundImage = backgroundImage;
      this.voiceRecordingState = voiceRecordingState;
      this.audioPlaybackState = audioPlaybackState;
      this.mutateDescription = mutateDescription;
      this.onSetBackgroundImage = onSetBackgroundImage;
      this.onRemoveImage = onRemoveImage;
      this.onStartRecording = onStartRecording;
      this.onStopRecording = onStopRecording;
      this.onUpdatePlaybackState = onUpdatePlaybackState;
      this.onUpdateAudioProgress = onUpdateAudioProgress;
      this.onDeleteRecording = onDeleteRecording;
      this.onSaveBtnClick = onSaveBtnClick;
      this.onNavBackClick = onNavBackClick;
   }

   /**
    * Checks the fifteen fields in declaration order and returns false at the first one that
    * differs.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Step4CheckInUiState)) {
         return false;
      } else {
         Step4CheckInUiState state = (Step4CheckInUiState)other;
         // Each flow is compared as an object through its own equals, not by reading its current
         // value, so two states holding different flow instances with the same contents need not
         // be equal.
         if (!this.mood.equals(state.mood)) {
            return false;
         } else if (!this.description.equals(state.description)) {
            return false;
         } else if (!this.backgroundImage.equals(state.backgroundImage)) {
            return false;
         } else if (!this.voiceRecordingState.equals(state.voiceRecordingState)) {
            return false;
         } else if (!this.audioPlaybackState.equals(state.audioPlaybackState)) {
            return false;
         } else if (!this.mutateDescription.equals(state.mutateDescription)) {
            return false;
         } else if (!this.onSetBackgroundImage.equals(state.onSetBackgroundImage)) {
            return false;
         } else if (!this.onRemoveImage.equals(state.onRemoveImage)) {
            return false;
         } else if (!this.onStartRecording.equals(state.onStartRecording)) {
            return false;
         } else if (!this.onStopRecording.equals(state.onStopRecording)) {
            return false;
         } else if (!this.onUpdatePlaybackState.equals(state.onUpdatePlaybackState)) {
            return false;
         } else if (!this.onUpdateAudioProgress.equals(state.onUpdateAudioProgress)) {
            return false;
         } else if (!this.onDeleteRecording.equals(state.onDeleteRecording)) {
            return false;
         } else if (!this.onSaveBtnClick.equals(state.onSaveBtnClick)) {
            return false;
         } else {
            return this.onNavBackClick.equals(state.onNavBackClick);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Starts the fold with mood's hash times 31, so a mood hash of 4 gives 124; products wrap
      // around as Java int arithmetic does.
      int result = this.mood.hashCode() * 31;
      // The four flow fields after mood are folded in through ObjectHashCombiner.combine with the
      // running result and a factor of 31.
      result = ObjectHashCombiner.combine(this.description, result, 31);
      result = ObjectHashCombiner.combine(this.backgroundImage, result, 31);
      result = ObjectHashCombiner.combine(this.voiceRecordingState, result, 31);
      result = ObjectHashCombiner.combine(this.audioPlaybackState, result, 31);
      // Each action adds its hash to the running result and then multiplies by 31; with a result
      // of 10 and a hash of 2 this gives (2 + 10) * 31 = 372.
      result = (this.mutateDescription.hashCode() + result) * 31;
      result = (this.onSetBackgroundImage.hashCode() + result) * 31;
      result = (this.onRemoveImage.hashCode() + result) * 31;
      result = (this.onStartRecording.hashCode() + result) * 31;
      result = (this.onStopRecording.hashCode() + result) * 31;
      result = (this.onUpdatePlaybackState.hashCode() + result) * 31;
      result = (this.onUpdateAudioProgress.hashCode() + result) * 31;
      result = (this.onDeleteRecording.hashCode() + result) * 31;
      result = (this.onSaveBtnClick.hashCode() + result) * 31;
      // The last hash is added with no trailing multiply: a running value of 372 and an
      // onNavBackClick hash of 5 return 377.
      return this.onNavBackClick.hashCode() + result;
   }

   @Override
   public final String toString() {
      // Lists all fifteen fields by name in declaration order, printing each flow and action
      // through its own toString rather than a value read from it.
      return "Step4CheckInUiState(mood=" + this.mood + ", description=" + this.description + ", backgroundImage=" + this.backgroundImage + ", voiceRecordingState=" + this.voiceRecordingState + ", audioPlaybackState=" + this.audioPlaybackState + ", mutateDescription=" + this.mutateDescription + ", onSetBackgroundImage=" + this.onSetBackgroundImage + ", onRemoveImage=" + this.onRemoveImage + ", onStartRecording=" + this.onStartRecording + ", onStopRecording=" + this.onStopRecording + ", onUpdatePlaybackState=" + this.onUpdatePlaybackState + ", onUpdateAudioProgress=" + this.onUpdateAudioProgress + ", onDeleteRecording=" + this.onDeleteRecording + ", onSaveBtnClick=" + this.onSaveBtnClick + ", onNavBackClick=" + this.onNavBackClick + ")";
   }
}
