/*
 * Holds the state of the screen for editing a check-in's date and time: a flow of the current
 * date-time, plus callbacks that change the date and leave the screen. Equality, hashing and the
 * text form all use the three fields in declaration order.
 */
package app.checkin.datetime;

import org.lanmenia.telviren.screens.home.checkin.detail.edit.datetime.CheckInDateTimeViewModel.MutateDateFunction;
import org.lanmenia.telviren.screens.home.checkin.detail.edit.datetime.CheckInDateTimeViewModel.PopBackStackAction;

import kotlinx.coroutines.flow.StateFlow;
import java.time.LocalDateTime;

public final class CheckInDateTimeUiState {
   public final StateFlow<LocalDateTime> localDateTime;
   public final MutateDateFunction mutateDate;
   public final PopBackStackAction onNavigateBack;

   public CheckInDateTimeUiState(StateFlow<LocalDateTime> localDateTime, MutateDateFunction mutateDate, PopBackStackAction onNavigateBack) {
      this.localDateTime = localDateTime;
      this.mutateDate = mutateDate;
      this.onNavigateBack = onNavigateBack;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CheckInDateTimeUiState)) {
         return false;
      } else {
         CheckInDateTimeUiState state = (CheckInDateTimeUiState)other;
         // Each field is compared with its own equals, so two states match only when all three
         // parts match. A null field would throw here, because its equals is called directly.
         if (!this.localDateTime.equals(state.localDateTime)) {
            return false;
         } else if (!this.mutateDate.equals(state.mutateDate)) {
            return false;
         } else if (!this.onNavigateBack.equals(state.onNavigateBack)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      int dateHash = this.localDateTime.hashCode();
      int mutateHash = this.mutateDate.hashCode();
      // This is the usual fold with a multiplier of 31, and int overflow wraps silently. With
      // field hashes 1, 2 and 3 the result is (1*31 + 2)*31 + 3 = 1026.
      return (dateHash * 31 + mutateHash) * 31 + this.onNavigateBack.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The output looks like CheckInDateTimeUiState(localDateTime=…, mutateDate=…,
      // onNavigateBack=…), and each part is that field's own toString.
      return builder.append("CheckInDateTimeUiState(localDateTime=").append(this.localDateTime).append(", mutateDate=").append(this.mutateDate).append(", onNavigateBack=").append(this.onNavigateBack).append(')').toString();
   }
}
