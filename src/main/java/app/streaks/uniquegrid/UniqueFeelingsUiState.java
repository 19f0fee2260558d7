package app.streaks.uniquegrid;

import org.lanmenia.telviren.screens.streaks.unique.UniqueFeelingsViewModel$OnNavBack;

import kotlinx.coroutines.flow.StateFlow;

public final class UniqueFeelingsUiState {

   public final StateFlow uniqueFeelings;

   public final UniqueFeelingsViewModel$OnNavBack onNavBack;

   public UniqueFeelingsUiState(StateFlow uniqueFeelings, UniqueFeelingsViewModel$OnNavBack onNavBack) {
      this.uniqueFeelings = uniqueFeelings;
      this.onNavBack = onNavBack;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof UniqueFeelingsUiState)) {
         return false;
      }
      UniqueFeelingsUiState state = (UniqueFeelingsUiState) other;
      StateFlow otherFeelings = state.uniqueFeelings;
      // Both fields are dereferenced directly, so neither may be null.
      if (!uniqueFeelings.equals(otherFeelings)) {
         return false;
      }
      if (!onNavBack.equals(state.onNavBack)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Equals uniqueFeelings.hashCode() * 31 + onNavBack.hashCode(), using the same fields equals
      // compares.
      int result = uniqueFeelings.hashCode() * 31;
      return onNavBack.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "UniqueFeelingsUiState(uniqueFeelings=" + uniqueFeelings + ", onNavBack=" + onNavBack + ")";
   }
}
